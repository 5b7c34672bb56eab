/*
 * Assembles the OkHttpClient: an on-disk response cache, fixed connect and read timeouts, then the
 * injected interceptor lists attached in order.
 */
package com.mirovel.tv.data.network.di;

import android.content.Context;

import com.mirovel.tv.data.network.ApiSettings;

import dagger.Provides;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@dagger.Module
public class HttpNetworkModule {

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Context context, List<Interceptor> interceptors, List<Interceptor> networkInterceptors) {
        final File baseDir = new File(context.getCacheDir(), "http");
        // 50L * 1024 * 1024 is 52,428,800 bytes; the long literal keeps the product in long
        // arithmetic.
        final Cache cache = new Cache(baseDir, 50L * 1024 * 1024);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(50, ApiSettings.TIMEOUT_UNIT)
                .readTimeout(30, ApiSettings.TIMEOUT_UNIT);

        // Interceptors are added in list order, so they run in that order; an empty list adds
        // none.
        for (Interceptor i : interceptors) builder.addInterceptor(i);
        for (Interceptor i : networkInterceptors) builder.addNetworkInterceptor(i);

        return builder.build();
    }
}
