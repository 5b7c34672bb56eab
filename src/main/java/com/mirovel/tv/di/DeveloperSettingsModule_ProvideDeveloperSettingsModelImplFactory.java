/*
 * Adapts the module method that builds DeveloperSettingsModelImpl to a Provider. On every get it
 * reads the Application, the DeveloperSettings and the LeakCanaryProxy from their providers, in
 * that order, and passes them to the module. The factory caches nothing, so calling get twice
 * builds two implementations unless a memoizing wrapper sits around it, as in the application
 * component. Because DeveloperSettings comes from a provider that is unmemoized there, each build
 * may receive a different settings object.
 */
package com.mirovel.tv.di;

import android.app.Application;

import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.developer.DeveloperSettingsModelImpl;
import com.mirovel.tv.developer.LeakCanaryProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeveloperSettingsModule_ProvideDeveloperSettingsModelImplFactory
        implements Factory<DeveloperSettingsModelImpl> {
    private final DeveloperSettingsModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<DeveloperSettings> developerSettingsProvider;
    private final Provider<LeakCanaryProxy> leakCanaryProxyProvider;

    public DeveloperSettingsModule_ProvideDeveloperSettingsModelImplFactory(
            DeveloperSettingsModule module,
            Provider<Application> applicationProvider,
            Provider<DeveloperSettings> developerSettingsProvider,
            Provider<LeakCanaryProxy> leakCanaryProxyProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.developerSettingsProvider = developerSettingsProvider;
        this.leakCanaryProxyProvider = leakCanaryProxyProvider;
    }

    @Override
    public DeveloperSettingsModelImpl get() {
        // The three dependencies are fetched at call time, not at construction, so a failure in
        // any of them surfaces on get.
        return provideDeveloperSettingsModelImpl(
                module,
                applicationProvider.get(),
                developerSettingsProvider.get(),
                leakCanaryProxyProvider.get());
    }

    /**
     * Static creation point; it only stores the module and the three providers, and nothing is
     * built yet.
     */
    public static DeveloperSettingsModule_ProvideDeveloperSettingsModelImplFactory create(
            DeveloperSettingsModule module,
            Provider<Application> applicationProvider,
            Provider<DeveloperSettings> developerSettingsProvider,
            Provider<LeakCanaryProxy> leakCanaryProxyProvider) {
        return new DeveloperSettingsModule_ProvideDeveloperSettingsModelImplFactory(
                module, applicationProvider, developerSettingsProvider, leakCanaryProxyProvider);
    }

    public static DeveloperSettingsModelImpl provideDeveloperSettingsModelImpl(
            DeveloperSettingsModule instance,
            Application application,
            DeveloperSettings developerSettings,
            LeakCanaryProxy leakCanaryProxy) {
        // Rejects a null result from the module with a NullPointerException and the message below,
        // so callers can rely on a non-null implementation.
        return Preconditions.checkNotNull(
                instance.provideDeveloperSettingsModelImpl(
                        application, developerSettings, leakCanaryProxy),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
