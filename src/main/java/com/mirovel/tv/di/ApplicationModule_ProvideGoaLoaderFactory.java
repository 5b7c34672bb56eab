/*
 * Dagger factory for GoaLoader, which the module builds from a Context and DeveloperSettings. Each
 * get() resolves both providers first and then hands the values to the module's
 * provideGoaLoader(), so a fresh lookup happens on every call unless the component caches the
 * result. A null return from the module is rejected with NullPointerException because the binding
 * is not nullable.
 */
package com.mirovel.tv.di;

import android.content.Context;

import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGoaLoaderFactory implements Factory<GoaLoader> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    private final Provider<DeveloperSettings> developerSettingsProvider;

    public ApplicationModule_ProvideGoaLoaderFactory(
            ApplicationModule module,
            Provider<Context> contextProvider,
            Provider<DeveloperSettings> developerSettingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.developerSettingsProvider = developerSettingsProvider;
    }

    @Override
    public GoaLoader get() {
        return provideGoaLoader(module, contextProvider.get(), developerSettingsProvider.get());
    }

    public static ApplicationModule_ProvideGoaLoaderFactory create(
            ApplicationModule module,
            Provider<Context> contextProvider,
            Provider<DeveloperSettings> developerSettingsProvider) {
        return new ApplicationModule_ProvideGoaLoaderFactory(
                module, contextProvider, developerSettingsProvider);
    }

    /**
     * Static entry that skips the providers, for callers that already hold a context and developer
     * settings.
     */
    public static GoaLoader provideGoaLoader(ApplicationModule instance, Context context, DeveloperSettings developerSettings) {
        return Preconditions.checkNotNull(instance.provideGoaLoader(context, developerSettings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
