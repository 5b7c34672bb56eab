/*
 * Adapts the module's interface binding to a Provider. Each get pulls the current
 * DeveloperSettingsModelImpl from the wrapped provider and returns it as a DeveloperSettingsModel.
 * The factory keeps no result itself, so any reuse of instances comes from the provider it is
 * given.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.developer.DeveloperSettingsModel;
import com.mirovel.tv.developer.DeveloperSettingsModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeveloperSettingsModule_ProvideDeveloperSettingsModelFactory
        implements Factory<DeveloperSettingsModel> {
    private final DeveloperSettingsModule module;
    private final Provider<DeveloperSettingsModelImpl>
            developerSettingsModelImplProvider;

    public DeveloperSettingsModule_ProvideDeveloperSettingsModelFactory(
            DeveloperSettingsModule module,
            Provider<DeveloperSettingsModelImpl> developerSettingsModelImplProvider) {
        this.module = module;
        this.developerSettingsModelImplProvider = developerSettingsModelImplProvider;
    }

    @Override
    public DeveloperSettingsModel get() {
        // Delegates to the static helper so that the same null check applies whether the factory
        // or other code calls it.
        return provideDeveloperSettingsModel(module, developerSettingsModelImplProvider.get());
    }

    /**
     * Static creation point used by the component, taking the module and the upstream provider it
     * will read on every get.
     */
    public static DeveloperSettingsModule_ProvideDeveloperSettingsModelFactory create(
            DeveloperSettingsModule module,
            Provider<DeveloperSettingsModelImpl> developerSettingsModelImplProvider) {
        return new DeveloperSettingsModule_ProvideDeveloperSettingsModelFactory(
                module, developerSettingsModelImplProvider);
    }

    public static DeveloperSettingsModel provideDeveloperSettingsModel(
            DeveloperSettingsModule instance,
            DeveloperSettingsModelImpl developerSettingsModel) {
        // A null return from the module fails at once with a NullPointerException carrying this
        // message, instead of leaking null into injected fields.
        return Preconditions.checkNotNull(
                instance.provideDeveloperSettingsModel(developerSettingsModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
