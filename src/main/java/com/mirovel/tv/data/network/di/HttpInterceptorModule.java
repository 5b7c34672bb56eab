/*
 * Builds the OkHttp interceptor lists: a logging interceptor whose verbosity comes from developer
 * settings, wrapped as the single application interceptor, and an empty network-interceptor list.
 * Each binding is a singleton, so the settings are read once per component.
 */
package com.mirovel.tv.data.network.di;

import com.mirovel.tv.developer.DeveloperSettings;

import dagger.Provides;

import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import trikita.log.Log;

@dagger.Module
public class HttpInterceptorModule {

    @Provides
    @Singleton
    public HttpLoggingInterceptor provideHttpLoggingInterceptor(DeveloperSettings developerSettings) {
        // The level string must exactly match a HttpLoggingInterceptor.Level constant name, or
        // valueOf throws.
        final String level = developerSettings.getHttpLoggingLevel();
        return new HttpLoggingInterceptor(message -> Log.i("", message))
                .setLevel(HttpLoggingInterceptor.Level.valueOf(level));
    }

    @Provides
    @Singleton
    public List<Interceptor> provideOkHttpInterceptors(HttpLoggingInterceptor loggingInterceptor) {
        return Collections.<Interceptor>singletonList(loggingInterceptor);
    }

    @Provides
    @Singleton
    public List<Interceptor> provideOkHttpNetworkInterceptors() {
        return Collections.emptyList();
    }


}
