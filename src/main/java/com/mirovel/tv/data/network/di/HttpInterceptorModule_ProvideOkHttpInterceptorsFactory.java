/*
 * Factory for the application-interceptor list. Its get resolves the logging interceptor through
 * its provider, then the static helper hands it to the module, which wraps it in a one-element
 * list, and fails on a null result.
 */
package com.mirovel.tv.data.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("all")
public final class HttpInterceptorModule_ProvideOkHttpInterceptorsFactory implements Factory<List<Interceptor>> {
  private final HttpInterceptorModule module;

  /**
   * Supplies the interceptor that becomes the list's only element.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public HttpInterceptorModule_ProvideOkHttpInterceptorsFactory(HttpInterceptorModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    // Each call asks the provider again, so whether the same interceptor comes back depends on
    // that provider's scoping.
    return provideOkHttpInterceptors(module, httpLoggingInterceptorProvider.get());
  }

  public static HttpInterceptorModule_ProvideOkHttpInterceptorsFactory create(HttpInterceptorModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new HttpInterceptorModule_ProvideOkHttpInterceptorsFactory(module, httpLoggingInterceptorProvider);
  }

  public static List<Interceptor> provideOkHttpInterceptors(HttpInterceptorModule instance,
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpInterceptors(loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
