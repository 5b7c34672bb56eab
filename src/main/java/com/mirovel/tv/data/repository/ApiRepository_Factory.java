/*
 * Implements Dagger's Factory for ApiRepository. get() takes the ApiDataSource from its provider
 * and passes it to newInstance, which calls the injected constructor, and create wraps a provider
 * in a new factory.
 */
package com.mirovel.tv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepository_Factory implements Factory<ApiRepository> {
	  private final Provider<ApiDataSource> apiDataSourceProvider;

	  public ApiRepository_Factory(Provider<ApiDataSource> apiDataSourceProvider) {
	    this.apiDataSourceProvider = apiDataSourceProvider;
	  }

	  @Override
	  public ApiRepository get() {
	    return newInstance(apiDataSourceProvider.get());
	  }

	  public static ApiRepository_Factory create(Provider<ApiDataSource> apiDataSourceProvider) {
	    return new ApiRepository_Factory(apiDataSourceProvider);
	  }

	  public static ApiRepository newInstance(ApiDataSource apiDataSource) {
	    return new ApiRepository(apiDataSource);
	  }
}
