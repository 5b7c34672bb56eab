/*
 * Dagger factory that builds DeveloperSettings from two key-value stores and a JSON serializer.
 * get() pulls a value from each provider on every call and passes them to newInstance, which
 * constructs a fresh DeveloperSettings each time, so sharing a single instance has to come from
 * the component's scoping. create() wraps the providers, and newInstance() can be called directly
 * with ready values.
 */
package com.mirovel.tv.developer;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeveloperSettings_Factory implements Factory<DeveloperSettings> {
  private final Provider<SharedKeyValueStore<String, Object>> devSettingsStoreProvider;

  private final Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider;

  private final Provider<JsonSerializer> serializerProvider;

  public DeveloperSettings_Factory(
      Provider<SharedKeyValueStore<String, Object>> devSettingsStoreProvider,
      Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider,
      Provider<JsonSerializer> serializerProvider) {
    this.devSettingsStoreProvider = devSettingsStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DeveloperSettings get() {
    return newInstance(
        devSettingsStoreProvider.get(), settingsStoreProvider.get(), serializerProvider.get());
  }

  public static DeveloperSettings_Factory create(
      Provider<SharedKeyValueStore<String, Object>> devSettingsStoreProvider,
      Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider,
      Provider<JsonSerializer> serializerProvider) {
    return new DeveloperSettings_Factory(
        devSettingsStoreProvider, settingsStoreProvider, serializerProvider);
  }

  /**
   * Both stores have the same type, so swapping the first two arguments still compiles but mixes
   * the developer store with the user settings store.
   */
  public static DeveloperSettings newInstance(
      SharedKeyValueStore<String, Object> devSettingsStore,
      SharedKeyValueStore<String, Object> settingsStore,
      JsonSerializer serializer) {
    return new DeveloperSettings(devSettingsStore, settingsStore, serializer);
  }
}
