/*
 * Marks itself as a simple JSON response source and keeps a REST client and a JSON serializer
 * injected through its constructor, but declares no operations of its own.
 */
package com.mirovel.tv.data.repository;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.mirovel.tv.data.network.RestApi;

import javax.inject.Inject;

public class SimpleJsonResponseApiDataSource implements DataSources.SimpleJsonResponseDataSource {

    private final RestApi restApiClient;
    private JsonSerializer serializer;

    @Inject
    public SimpleJsonResponseApiDataSource(RestApi restApiClient, JsonSerializer serializer) {
        this.restApiClient = restApiClient;
        this.serializer = serializer;
    }
}
