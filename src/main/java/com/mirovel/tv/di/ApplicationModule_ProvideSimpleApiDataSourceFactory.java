/*
 * Dagger factory for DataSources.SimpleJsonResponseDataSource, which the module builds from a
 * RestApi and a JsonSerializer. get() resolves the REST API provider and then the serializer
 * provider, in argument order, and passes both values to provideSimpleApiDataSource(); the static
 * method lets a caller that holds both values skip the providers. A null result is rejected with
 * NullPointerException because the binding is not declared nullable. The factory holds no cached
 * instance, so reuse depends on the scope set in the component.
 */
package com.mirovel.tv.di;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.mirovel.tv.data.network.RestApi;
import com.mirovel.tv.data.repository.DataSources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSimpleApiDataSourceFactory
    implements Factory<DataSources.SimpleJsonResponseDataSource> {
  private final ApplicationModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<JsonSerializer> serializerProvider;

  public ApplicationModule_ProvideSimpleApiDataSourceFactory(
      ApplicationModule module,
      Provider<RestApi> restApiProvider,
      Provider<JsonSerializer> serializerProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DataSources.SimpleJsonResponseDataSource get() {
    return provideSimpleApiDataSource(module, restApiProvider.get(), serializerProvider.get());
  }

  public static ApplicationModule_ProvideSimpleApiDataSourceFactory create(
      ApplicationModule module,
      Provider<RestApi> restApiProvider,
      Provider<JsonSerializer> serializerProvider) {
    return new ApplicationModule_ProvideSimpleApiDataSourceFactory(
        module, restApiProvider, serializerProvider);
  }

  public static DataSources.SimpleJsonResponseDataSource provideSimpleApiDataSource(
      ApplicationModule instance, RestApi restApi, JsonSerializer serializer) {
    return Preconditions.checkNotNull(
        instance.provideSimpleApiDataSource(restApi, serializer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
