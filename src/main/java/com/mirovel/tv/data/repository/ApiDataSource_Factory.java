/*
 * Implements Dagger's Factory for ApiDataSource. An instance holds providers for the REST client
 * and the serializer, and get() pulls one value from each and builds a new ApiDataSource through
 * newInstance. The static create and newInstance offer the same two steps separately.
 */
package com.mirovel.tv.data.repository;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.mirovel.tv.data.network.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiDataSource_Factory implements Factory<ApiDataSource> {
	  private final Provider<RestApi> restApiClientProvider;

	  private final Provider<JsonSerializer> jsonSerializerProvider;

	  public ApiDataSource_Factory(
	      Provider<RestApi> restApiClientProvider,
	      Provider<JsonSerializer> jsonSerializerProvider) {
	    this.restApiClientProvider = restApiClientProvider;
	    this.jsonSerializerProvider = jsonSerializerProvider;
	  }

	  @Override
	  public ApiDataSource get() {
	    return newInstance(restApiClientProvider.get(), jsonSerializerProvider.get());
	  }

	  public static ApiDataSource_Factory create(
	      Provider<RestApi> restApiClientProvider,
	      Provider<JsonSerializer> jsonSerializerProvider) {
	    return new ApiDataSource_Factory(restApiClientProvider, jsonSerializerProvider);
	  }

	  /**
	   * Passes both arguments straight to the injected constructor, so callers that already hold
	   * the dependencies can use it without a factory.
	   */
	  public static ApiDataSource newInstance(RestApi restApiClient, JsonSerializer serializer) {
	    return new ApiDataSource(restApiClient, serializer);
	  }
}
