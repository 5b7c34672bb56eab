/*
 * Supplies the permission interaction that republishes activity results. get() resolves the
 * key-value store first and the activity second, then calls the module. The returned interactor
 * posts each result intent to the Rx bus and broadcasts it locally. A null result throws.
 */
package com.mirovel.tv.di;

import android.app.Activity;

import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePermissionInteractionFactory
    implements Factory<PermissionInteraction> {
  private final MainModule module;

  private final Provider<SharedKeyValueStore<String, Object>> sharedKeyValueStoreProvider;

  /**
   * The activity from this provider is the one used for the local broadcast, so it must be the
   * activity receiving the results.
   */
  private final Provider<Activity> activityProvider;

  public MainModule_ProvidePermissionInteractionFactory(
      MainModule module,
      Provider<SharedKeyValueStore<String, Object>> sharedKeyValueStoreProvider,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.sharedKeyValueStoreProvider = sharedKeyValueStoreProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public PermissionInteraction get() {
    // Both dependencies are fetched per call, so each get() yields an interactor tied to the
    // current activity.
    return providePermissionInteraction(
        module, sharedKeyValueStoreProvider.get(), activityProvider.get());
  }

  public static MainModule_ProvidePermissionInteractionFactory create(
      MainModule module,
      Provider<SharedKeyValueStore<String, Object>> sharedKeyValueStoreProvider,
      Provider<Activity> activityProvider) {
    return new MainModule_ProvidePermissionInteractionFactory(
        module, sharedKeyValueStoreProvider, activityProvider);
  }

  public static PermissionInteraction providePermissionInteraction(
      MainModule instance, SharedKeyValueStore<String, Object> sharedKeyValueStore, Activity activity) {
    // Null results throw here with the standard message rather than reaching the caller.
    return Preconditions.checkNotNull(
        instance.providePermissionInteraction(sharedKeyValueStore, activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
