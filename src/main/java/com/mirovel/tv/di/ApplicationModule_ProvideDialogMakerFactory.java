/*
 * Dagger factory for DialogMaker: get() and the static provideDialogMaker() both call the module's
 * provider method and reject a null result with NullPointerException, because the binding is not
 * declared nullable. The factory keeps no cache, so reuse of one instance depends on the
 * component.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.appframework.helpers.DialogMaker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDialogMakerFactory implements Factory<DialogMaker> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideDialogMakerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public DialogMaker get() {
        return provideDialogMaker(module);
    }

    public static ApplicationModule_ProvideDialogMakerFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideDialogMakerFactory(module);
    }

    public static DialogMaker provideDialogMaker(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideDialogMaker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
