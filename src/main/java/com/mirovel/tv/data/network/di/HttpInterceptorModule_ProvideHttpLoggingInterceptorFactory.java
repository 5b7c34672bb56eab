/*
 * Factory that yields the logging interceptor. Its get pulls DeveloperSettings from its provider
 * and passes it, with the module, to the static helper, which calls the module method and rejects
 * a null result. The static create and helper let callers build or invoke it without the
 * constructor.
 */
package com.mirovel.tv.data.network.di;

import com.mirovel.tv.developer.DeveloperSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("all")
public final class HttpInterceptorModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final HttpInterceptorModule module;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public HttpInterceptorModule_ProvideHttpLoggingInterceptorFactory(HttpInterceptorModule module,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.module = module;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // A DeveloperSettings is requested again on every get; any reuse depends on the provider.
    return provideHttpLoggingInterceptor(module, developerSettingsProvider.get());
  }

  public static HttpInterceptorModule_ProvideHttpLoggingInterceptorFactory create(HttpInterceptorModule module,
      Provider<DeveloperSettings> developerSettingsProvider) {
    return new HttpInterceptorModule_ProvideHttpLoggingInterceptorFactory(module, developerSettingsProvider);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(HttpInterceptorModule instance,
      DeveloperSettings developerSettings) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideHttpLoggingInterceptor(developerSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
