/*
 * Reads data from the REST client for the repository layer. getSimpleJsonResponse maps the
 * "ApiAction" entry of the request parameters to one of the client's endpoint calls and returns
 * the raw JSON stream. getAll does the same for two actions and wraps each response in an
 * OfflineCacheEntity built from the client's endpoint for those parameters, then collects them
 * into one list. When wrapping fails, the failure becomes a RestApiException that carries status,
 * error kind, reason and the request parameters. That exception is posted to the shared
 * RestApiErrorBus and also emitted as the stream's error.
 */
package com.mirovel.tv.data.repository;

import com.google.gson.JsonElement;
import com.ixrenex.commons.exception.ErrorBundleException;
import com.ixrenex.commons.exception.RestApiResponseException;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.data.entity.OfflineCacheEntity;
import com.mirovel.tv.data.network.RestApi;
import com.mirovel.tv.exception.RestApiErrorBus;
import com.mirovel.tv.exception.RestApiException;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

import trikita.log.Log;

@Singleton
public class ApiDataSource implements DataSources.ApiDataSource {

    private final RestApi restApiClient;
    private JsonSerializer serializer;
	private KeyValuePairs<String,OfflineCacheEntity> mInMemoryCache = new KeyValuePairs<>(30);

    @Inject
    public ApiDataSource(RestApi restApiClient, JsonSerializer serializer) {
        this.restApiClient = restApiClient;
        this.serializer = serializer;
    }

    public Observable<JsonElement> getSimpleJsonResponse(KeyValuePairs<String,Object> keyValuePairs) {
    	// The action name comes from the "ApiAction" key, and "event-search" and "ListOf" both go
    	// to the list endpoint.
    	String what = (String) keyValuePairs.getOrDefault("ApiAction",String.class);
    	int action;
    	switch (what) {
			case "event-search":
			case "ListOf":
				action = 1;
				break;
		case "DataSheetOf": action = 2; break;
		case "episode": action = 3; break;
		case "apiquickreg": action = 4; break;
		default: action = -1; 
    	}
        switch (action) {
		case 0:
		case 1: return restApiClient.listOf(keyValuePairs);
		case 2: return restApiClient.dataSheetOf(keyValuePairs);
		case 3: return restApiClient.episodeOf(keyValuePairs);
		case 4: return restApiClient.quickIndaRegistration(keyValuePairs);
		// Any other action name falls back to a generic GET call with the same parameters.
		default: return restApiClient.actionWithGet(keyValuePairs);
    	}
    }
    
    /**
     * Builds the error handed to subscribers by putting the response fields into a fresh map and
     * then copying each request parameter in, so the error keeps the request that caused it.
     */
    private RestApiException createRestApiException(KeyValuePairs<String, Object> params, Throwable exception){
		KeyValuePairs<String, Object> cache = new KeyValuePairs<>();
		RestApiResponseException.ErrorKind errorKind = (RestApiResponseException.ErrorKind) RestApiResponseException.ErrorKind.find(2).get();
		// Reports the failure as HTTP status 500, with the exception's message as the reason.
		cache.put("Resp-Status",new Integer(500)).put("Resp-ErrorKind",errorKind.id).put("Resp-Reason",exception.getMessage());
		params.keysAsStream().subscribe(key -> cache.put(key,params.get(key)));
        return new RestApiException(cache,exception);
    }
    
    @Override
    public Observable<List<OfflineCacheEntity>> getAll(KeyValuePairs<String, Object> parameters) {
		Log.d("getAll");
		Log.v(parameters);
		String actionName = (String) parameters.getOrDefault("ApiAction",String.class);
		// Rejects parameters that have no ApiAction before the switch below, because a switch on a
		// null string throws.
		Preconditions.checkNotNull(actionName,"ApiAction");
	    int action;
    	// Starts empty, so an action other than ListOf or DataSheetOf makes no server call and
    	// toList emits an empty list.
    	Observable<JsonElement> callResult = Observable.empty();
        switch (actionName) {
		case "ListOf": action = 1; break;
		case "DataSheetOf": action = 0; break;
		default: action = -1; 
    	}
        switch (action) {
		case 0: callResult = restApiClient.dataSheetOf(parameters); break;
		case 1: callResult = restApiClient.listOf(parameters); break;
    	}
       	// Each JSON response becomes one entity, and toList gathers them so the subscriber gets a
       	// single list once the call completes.
       	return callResult.flatMap(response -> {
    			try {
                   		return Observable.just(OfflineCacheEntity.with(restApiClient.getEndPointBy(parameters),response));
				} catch (ErrorBundleException e) {
					RestApiException cause = createRestApiException(parameters,e);
			        // Posting to the bus lets listeners elsewhere in the app react, while the
			        // returned error still ends this stream.
			        RestApiErrorBus.getInstance().deliver(cause);
                   	return Observable.error(cause);
				}
			}).toList();
    }
}
