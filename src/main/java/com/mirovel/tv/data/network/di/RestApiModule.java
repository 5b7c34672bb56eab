/*
 * Supplies the REST API and its base-URL holder. The module owns one ChangeableBaseUrl built from
 * the constructor argument and always hands out that instance, while each RestApi request builds a
 * new ServiceFactory and RetrofitRestApi.
 */
package com.mirovel.tv.data.network.di;

import android.content.Context;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.data.network.ChangeableBaseUrl;
import com.mirovel.tv.data.network.RestApi;
import com.mirovel.tv.data.network.retrofit.RetrofitRestApi;
import com.mirovel.tv.data.network.retrofit.ServiceFactory;

import dagger.Provides;

import okhttp3.OkHttpClient;

@dagger.Module
public class RestApiModule {
    private final ChangeableBaseUrl changeableBaseUrl;

    public RestApiModule(String initialBaseUrl) {
        changeableBaseUrl = new ChangeableBaseUrl(initialBaseUrl);
    }

    @Provides
    RestApi provideRestApi(Context context,
                           OkHttpClient okHttpClient,
                           ChangeableBaseUrl changeableBaseUrl,
                           JsonSerializer jsonSerializer){
        // The same base-URL object and client go to both the service factory and the API, so both
        // share that state.
        final ServiceFactory serviceFactory = new ServiceFactory(changeableBaseUrl, okHttpClient, jsonSerializer);
        return new RetrofitRestApi(context, serviceFactory, changeableBaseUrl, okHttpClient);
    }

    @Provides
    public ChangeableBaseUrl provideChangeableBaseUrl(){ return changeableBaseUrl; }
}
