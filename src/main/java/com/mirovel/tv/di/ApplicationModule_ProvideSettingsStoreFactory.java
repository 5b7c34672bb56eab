/*
 * Dagger factory for a SharedKeyValueStore<String, Object> that the module builds from a Context.
 * get() resolves the Context provider on each call and passes the value to provideSettingsStore(),
 * which throws NullPointerException on a null store because the binding is not nullable. The
 * component's settingsStore() accessor and the DeveloperSettings constructor both use this same
 * store type.
 */
package com.mirovel.tv.di;

import android.content.Context;

import com.ixrenex.commons.helpers.SharedKeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSettingsStoreFactory implements
    Factory<SharedKeyValueStore<String, Object>> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSettingsStoreFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedKeyValueStore<String, Object> get() {
    return provideSettingsStore(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideSettingsStoreFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSettingsStoreFactory(module, contextProvider);
  }

  public static SharedKeyValueStore<String, Object> provideSettingsStore(
      ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSettingsStore(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
