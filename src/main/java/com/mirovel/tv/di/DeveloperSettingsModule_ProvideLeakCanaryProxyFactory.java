/*
 * Adapts the module method that supplies LeakCanaryProxy to a Provider. Each get reads the
 * Application from its provider and asks the module for a proxy, with no caching in the factory
 * itself.
 */
package com.mirovel.tv.di;

import android.app.Application;

import com.mirovel.tv.developer.LeakCanaryProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeveloperSettingsModule_ProvideLeakCanaryProxyFactory
        implements Factory<LeakCanaryProxy> {
    private final DeveloperSettingsModule module;
    private final Provider<Application> applicationProvider;

    public DeveloperSettingsModule_ProvideLeakCanaryProxyFactory(
            DeveloperSettingsModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LeakCanaryProxy get() {
        // The Application is read on every get, even though the module's proxy does not use it.
        return provideLeakCanaryProxy(module, applicationProvider.get());
    }

    public static DeveloperSettingsModule_ProvideLeakCanaryProxyFactory create(
            DeveloperSettingsModule module, Provider<Application> applicationProvider) {
        return new DeveloperSettingsModule_ProvideLeakCanaryProxyFactory(
                module, applicationProvider);
    }

    /**
     * Wraps the module call with a null check that throws a NullPointerException with the message
     * below if the module returns null.
     */
    public static LeakCanaryProxy provideLeakCanaryProxy(
            DeveloperSettingsModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.provideLeakCanaryProxy(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
