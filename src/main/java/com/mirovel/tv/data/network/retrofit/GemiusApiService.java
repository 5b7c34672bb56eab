/*
 * Declares one Retrofit GET to a fixed image path that sends a caller-chosen User-Agent header and
 * any query parameters, and emits the response body as a String.
 */
package com.mirovel.tv.data.network.retrofit;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface GemiusApiService {
    @Headers("Content-Type: text/html; charset=utf-8")
    @GET("/redot.gif?l41")
    Observable<String> logGemius(@Header("User-Agent") String userAgent,
                                 @QueryMap Map<String, Object> queryMap);
}
