/*
 * Builds Retrofit service proxies that share one OkHttpClient and a Gson converter with the
 * generated AutoValue type adapters registered. create targets the configured endpoint with
 * PortApiService, and createInda targets a fixed host with IndaApiService. Both add the RxJava
 * call adapter so that service methods return Observables. Nothing is cached, so every call builds
 * a new Gson, Retrofit and proxy.
 */
package com.mirovel.tv.data.network.retrofit;

import com.google.gson.GsonBuilder;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.data.network.ChangeableBaseUrl;
import com.mirovel.tv.data.entity.AutoValueGson_PortAutoValueAdapterFactory;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Singleton
public class ServiceFactory {
    protected final ChangeableBaseUrl serverEndPoint;
    protected final OkHttpClient okHttpClient;
    protected final JsonSerializer jsonSerializer;

    public ServiceFactory(ChangeableBaseUrl serverEndPoint,
                          OkHttpClient okHttpClient,
                         JsonSerializer jsonSerializer) {
        this.serverEndPoint = serverEndPoint;
        this.okHttpClient = okHttpClient;
        this.jsonSerializer = jsonSerializer;
    }

    /**
     * The base URL is read from serverEndPoint at each call, so later calls use whatever URL it
     * then returns. Because of the unchecked cast, the caller must assign the result to
     * PortApiService or get a ClassCastException.
     */
    public <S> S create() {
        GsonConverterFactory cf = GsonConverterFactory.create(new GsonBuilder().
                registerTypeAdapterFactory(new AutoValueGson_PortAutoValueAdapterFactory()).create());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverEndPoint.getUrl())
                .client(okHttpClient)
                .addConverterFactory(cf)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        S client = (S) retrofit.create(PortApiService.class);
        return client;
    }

    /**
     * Uses the same setup as create, but with a fixed base URL and IndaApiService as the
     * interface, so the caller must assign the result to IndaApiService.
     */
    public <S> S createInda() {
        GsonConverterFactory cf = GsonConverterFactory.create(new GsonBuilder().
                registerTypeAdapterFactory(new AutoValueGson_PortAutoValueAdapterFactory()).create());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse("https://indapass.hu"))
                .client(okHttpClient)
                .addConverterFactory(cf)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        S client = (S) retrofit.create(IndaApiService.class);
        return client;
    }

    public JsonSerializer getSerializer() {
        return jsonSerializer;
    }
}
