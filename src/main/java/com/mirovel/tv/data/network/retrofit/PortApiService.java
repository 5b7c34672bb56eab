/*
 * Declares the Retrofit GET endpoints under /services/api, and each one returns its response
 * wrapped in a Result. The first path segment is a list type, a datasheet type, an action or the
 * literal episode. SUB_PATH appends further segments, and query maps carry the remaining
 * parameters.
 */
package com.mirovel.tv.data.network.retrofit;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PortApiService {
    /**
     * SUB_PATH is marked encoded, so the slashes it holds stay path separators, while Retrofit
     * URL-encodes the values of non-encoded path parameters. An empty SUB_PATH leaves only the
     * first segment.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/services/api/{LIST_TYPE}{SUB_PATH}")
    Observable<Result<JsonElement>> listOf(@Path("LIST_TYPE") String listType,
                                                        @Path(value = "SUB_PATH", encoded = true) String subPath,
                                           @QueryMap Map<String, Object> queryMap);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/services/api/{DATASHEET_TYPE}{SUB_PATH}")
    Observable<Result<JsonElement>> dataSheetOf(@Path("DATASHEET_TYPE") String dataSheetType,
                                                                 @Path(value = "SUB_PATH", encoded = true) String subPath,
                                                @QueryMap Map<String, Object> queryMap);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/services/api/episode{SUB_PATH}")
    Observable<Result<JsonElement>> episodeOf(@Path(value = "SUB_PATH", encoded = true) String subPath,
                                              @QueryMap Map<String, Object> queryMap);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/services/api/{ACTION}{SUB_PATH}")
    Observable<Result<JsonElement>> actionWithGet(@Path("ACTION") String action,
                                                               @Path(value = "SUB_PATH", encoded = true) String subPath,
                                                  @QueryMap Map<String, Object> queryMap);

    /**
     * Uses the same URL pattern as actionWithGet, but the token is a named query and each channel
     * id becomes its own tvchannels[] query entry, in array order. Retrofit leaves a null token
     * out of the query.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/services/api/{ACTION}{SUB_PATH}")
    Observable<Result<JsonElement>> reorderFavoriteTVChannels(@Path("ACTION") String action,
                                                              @Path(value = "SUB_PATH", encoded = true) String subPath,
                                                              @Query("TOKEN")String token,
                                                              @Query("tvchannels[]") String... tvchannels);
}
