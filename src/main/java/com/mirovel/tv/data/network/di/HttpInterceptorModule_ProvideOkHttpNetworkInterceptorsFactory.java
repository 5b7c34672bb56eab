/*
 * Factory for the network-interceptor list. It has no dependencies, so get simply passes the
 * module to the static helper, which returns the module's empty list after a null check.
 */
package com.mirovel.tv.data.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.Interceptor;

@SuppressWarnings("all")
public final class HttpInterceptorModule_ProvideOkHttpNetworkInterceptorsFactory implements Factory<List<Interceptor>> {
  private final HttpInterceptorModule module;

  public HttpInterceptorModule_ProvideOkHttpNetworkInterceptorsFactory(HttpInterceptorModule module) {
    this.module = module;
  }

  @Override
  public List<Interceptor> get() {
    return provideOkHttpNetworkInterceptors(module);
  }

  public static HttpInterceptorModule_ProvideOkHttpNetworkInterceptorsFactory create(HttpInterceptorModule module) {
    return new HttpInterceptorModule_ProvideOkHttpNetworkInterceptorsFactory(module);
  }

  public static List<Interceptor> provideOkHttpNetworkInterceptors(HttpInterceptorModule instance) {
    // A null return throws NullPointerException; an empty list passes the check.
    return Preconditions.checkNotNull(instance.provideOkHttpNetworkInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
