/*
 * Singleton-scoped Dagger component assembled from the application, developer-settings, HTTP
 * network, interceptor and REST API modules. Its accessor methods hand shared objects such as the
 * settings store, developer settings and GoaLoader to code that holds the component. The two
 * inject methods fill the injectable fields of the application object and of the multi-fragment
 * activity.
 */
package com.mirovel.tv.di;

import android.content.Context;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.appframework.MultiFragmentActivity;
import com.mirovel.tv.data.network.di.HttpInterceptorModule;
import com.mirovel.tv.data.network.di.HttpNetworkModule;
import com.mirovel.tv.data.network.di.RestApiModule;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ApplicationModule.class,
                DeveloperSettingsModule.class,
                HttpNetworkModule.class,
                HttpInterceptorModule.class,
                RestApiModule.class
        }
)
public interface ApplicationComponent {

    Context context();

    ApiRepository listRepository();

    SharedKeyValueStore<String, Object> settingsStore();

    DeveloperSettings developerSettings();

    GoaLoader goaLoader();

    JsonSerializer jsonSerializer();

    void inject(PortApplication application);

    void inject(MultiFragmentActivity multiFragmentActivity);
}
