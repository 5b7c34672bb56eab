/*
 * Declares how developer-settings objects are built: a DeveloperSettings backed by two key-value
 * stores, a LeakCanaryProxy, the DeveloperSettingsModelImpl that combines them with the
 * Application, and a binding from the DeveloperSettingsModel interface to that implementation.
 */
package com.mirovel.tv.di;

import android.app.Application;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.developer.DeveloperSettingsModel;
import com.mirovel.tv.developer.DeveloperSettingsModelImpl;
import com.mirovel.tv.developer.LeakCanaryProxy;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DeveloperSettingsModule {

    @Provides
    @Singleton
    public DeveloperSettings provideDeveloperSettings(Application application,
                                                      JsonSerializer jsonSerializer) {
        // Opens two SharedKeyValueStores under two distinct names, both using the application
        // context and the same JsonSerializer, and passes that serializer to DeveloperSettings as
        // well.
        return new DeveloperSettings(
                new SharedKeyValueStore<>(
                        application.getApplicationContext(),
                        jsonSerializer,
                        "com.mirovel.tv.PortHu.DevSettings"),
                new SharedKeyValueStore<>(
                        application.getApplicationContext(),
                        jsonSerializer,
                        "com.mirovel.tv.PortHu"),
                jsonSerializer);
    }

    @Provides
    @Singleton
    public LeakCanaryProxy provideLeakCanaryProxy(Application application) {
        // Leak detection is not wired up; the proxy does nothing.
        return new LeakCanaryProxy() {
            @Override
            public void init() {
            }
        };
    }

    @Provides
    @Singleton
    public DeveloperSettingsModelImpl provideDeveloperSettingsModelImpl(Application application,
                                                                        DeveloperSettings developerSettings,
                                                                        LeakCanaryProxy leakCanaryProxy) {
        // The implementation receives the Application, the settings and the proxy, so its single
        // instance holds the one proxy instance.
        return new DeveloperSettingsModelImpl(application, developerSettings, leakCanaryProxy
        );
    }

    /**
     * Unscoped, but it returns the injected implementation unchanged, so it yields the same object
     * as provideDeveloperSettingsModelImpl.
     */
    @Provides
    public DeveloperSettingsModel provideDeveloperSettingsModel(DeveloperSettingsModelImpl developerSettingsModel) {
        return developerSettingsModel;
    }

}
