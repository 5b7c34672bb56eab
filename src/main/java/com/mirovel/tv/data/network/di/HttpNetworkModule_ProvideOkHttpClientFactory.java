/*
 * Factory that builds the OkHttpClient. Its get resolves the Context and the two interceptor lists
 * from their providers, then the static helper calls the module and rejects a null client. Both
 * lists have the type List<Interceptor>, so each provider decides which list arrives in which
 * slot.
 */
package com.mirovel.tv.data.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class HttpNetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpNetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Its list is attached with addInterceptor.
   */
  private final Provider<List<Interceptor>> interceptorsProvider;

  /**
   * Its list is attached with addNetworkInterceptor, so swapping the two providers would change
   * where each interceptor runs.
   */
  private final Provider<List<Interceptor>> networkInterceptorsProvider;

  public HttpNetworkModule_ProvideOkHttpClientFactory(HttpNetworkModule module,
      Provider<Context> contextProvider, Provider<List<Interceptor>> interceptorsProvider,
      Provider<List<Interceptor>> networkInterceptorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the context is resolved before either list.
    return provideOkHttpClient(module, contextProvider.get(), interceptorsProvider.get(), networkInterceptorsProvider.get());
  }

  public static HttpNetworkModule_ProvideOkHttpClientFactory create(HttpNetworkModule module,
      Provider<Context> contextProvider, Provider<List<Interceptor>> interceptorsProvider,
      Provider<List<Interceptor>> networkInterceptorsProvider) {
    return new HttpNetworkModule_ProvideOkHttpClientFactory(module, contextProvider, interceptorsProvider, networkInterceptorsProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpNetworkModule instance, Context context,
      List<Interceptor> interceptors, List<Interceptor> networkInterceptors) {
    // Passes the arguments through unchanged; a null client throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context, interceptors, networkInterceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
