/*
 * Factory exposing the module's base-URL holder. Its get passes the module to the static helper,
 * which returns the module's field after a null check.
 */
package com.mirovel.tv.data.network.di;

import com.ixrenex.data.network.ChangeableBaseUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class RestApiModule_ProvideChangeableBaseUrlFactory implements Factory<ChangeableBaseUrl> {
  private final RestApiModule module;

  public RestApiModule_ProvideChangeableBaseUrlFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public ChangeableBaseUrl get() {
    return provideChangeableBaseUrl(module);
  }

  public static RestApiModule_ProvideChangeableBaseUrlFactory create(RestApiModule module) {
    return new RestApiModule_ProvideChangeableBaseUrlFactory(module);
  }

  public static ChangeableBaseUrl provideChangeableBaseUrl(RestApiModule instance) {
    // Because the module returns its own field, every call for one module gives the same object,
    // even without a scope annotation.
    return Preconditions.checkNotNull(instance.provideChangeableBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
