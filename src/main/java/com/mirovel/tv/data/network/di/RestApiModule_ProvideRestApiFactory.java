/*
 * Factory for RestApi. Its get resolves the context, HTTP client, base-URL holder and JSON
 * serializer from their providers, in that order. It passes them with the module to the static
 * helper, which calls the module and throws on a null result. The module builds new objects per
 * call, so each get yields a new API object.
 */
package com.mirovel.tv.data.network.di;

import android.content.Context;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.data.network.ChangeableBaseUrl;
import com.mirovel.tv.data.network.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class RestApiModule_ProvideRestApiFactory implements Factory<RestApi> {
  /**
   * Module instance whose provideRestApi does the construction.
   */
  private final RestApiModule module;

  private final Provider<Context> contextProvider;

  /**
   * Whether the same client comes back on each get depends on this provider.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ChangeableBaseUrl> changeableBaseUrlProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  public RestApiModule_ProvideRestApiFactory(RestApiModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ChangeableBaseUrl> changeableBaseUrlProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.changeableBaseUrlProvider = changeableBaseUrlProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  @Override
  public RestApi get() {
    // Each call requests every dependency again before building a new API.
    return provideRestApi(module, contextProvider.get(), okHttpClientProvider.get(), changeableBaseUrlProvider.get(), jsonSerializerProvider.get());
  }

  public static RestApiModule_ProvideRestApiFactory create(RestApiModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ChangeableBaseUrl> changeableBaseUrlProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new RestApiModule_ProvideRestApiFactory(module, contextProvider, okHttpClientProvider, changeableBaseUrlProvider, jsonSerializerProvider);
  }

  public static RestApi provideRestApi(RestApiModule instance, Context context,
      OkHttpClient okHttpClient, ChangeableBaseUrl changeableBaseUrl,
      JsonSerializer jsonSerializer) {
    // The static form lets callers that already hold the dependencies build the API without a
    // factory instance.
    return Preconditions.checkNotNull(instance.provideRestApi(context, okHttpClient, changeableBaseUrl, jsonSerializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
