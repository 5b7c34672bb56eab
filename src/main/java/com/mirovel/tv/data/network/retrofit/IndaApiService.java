/*
 * Declares a Retrofit POST to a caller-named action path, with every value sent as a query
 * parameter. Result wraps both HTTP failures and transport errors, so neither kind ends the
 * Observable with onError.
 */
package com.mirovel.tv.data.network.retrofit;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IndaApiService {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/{ACTION}")
    Observable<Result<JsonElement>> actionWithPost(@Path("ACTION") String action,
                                                                @QueryMap Map<String, Object> queryMap);
}
