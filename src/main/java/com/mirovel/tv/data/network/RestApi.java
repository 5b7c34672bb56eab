package com.mirovel.tv.data.network;

import com.google.gson.JsonElement;
import com.ixrenex.commons.exception.ErrorBundleException;
import com.ixrenex.commons.helpers.KeyValuePairs;

import rx.Observable;

/**
 * The REST calls of the app's server. Each takes the request parameters: "ApiAction" names the
 * call, and {@link ApiSettings} says which of the other parameters it sends, in its path or in
 * its query. Failures come as errors of the returned stream.
 */
public interface RestApi {

    /**
     * The URL of the resource params name, without query; used as the key of a cached response.
     *
     * @throws ErrorBundleException when a mandatory parameter is missing
     */
    String getEndPointBy(KeyValuePairs<String, Object> params) throws ErrorBundleException;

    /**
     * A list, named by "LIST_TYPE".
     */
    Observable<JsonElement> listOf(KeyValuePairs<String, Object> params);

    /**
     * A data sheet, of the type "DATASHEET_TYPE".
     */
    Observable<JsonElement> dataSheetOf(KeyValuePairs<String, Object> params);

    /**
     * An episode of a series, named by "episode".
     */
    Observable<JsonElement> episodeOf(KeyValuePairs<String, Object> params);

    /**
     * Any other action of the server, requested with GET.
     */
    Observable<JsonElement> actionWithGet(KeyValuePairs<String, Object> params);

    /**
     * Registers a user at Indapass from e-mail address and password.
     */
    Observable<JsonElement> quickIndaRegistration(KeyValuePairs<String, Object> params);
}
