/*
 * Returns the shared AppbarModelBus through the module. It needs no other dependency, and the
 * module returns the bus's getInstance value each time.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.appbar.AppbarModelBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideAppbarModelBusFactory implements Factory<AppbarModelBus> {
  private final MainModule module;

  public MainModule_ProvideAppbarModelBusFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AppbarModelBus get() {
    return provideAppbarModelBus(module);
  }

  public static MainModule_ProvideAppbarModelBusFactory create(MainModule module) {
    return new MainModule_ProvideAppbarModelBusFactory(module);
  }

  public static AppbarModelBus provideAppbarModelBus(MainModule instance) {
    // The null check guards injection sites against a bus accessor that returned null.
    return Preconditions.checkNotNull(
        instance.provideAppbarModelBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
