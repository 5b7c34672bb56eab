/*
 * Returns the shared ItemModelBus through the module. It takes no dependency besides the module,
 * and every call yields the bus's getInstance value.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.lists.ItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideItemModelBusFactory implements Factory<ItemViewModel.ItemModelBus> {
  private final MainModule module;

  public MainModule_ProvideItemModelBusFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ItemViewModel.ItemModelBus get() {
    return provideItemModelBus(module);
  }

  public static MainModule_ProvideItemModelBusFactory create(MainModule module) {
    return new MainModule_ProvideItemModelBusFactory(module);
  }

  public static ItemViewModel.ItemModelBus provideItemModelBus(MainModule instance) {
    // A null bus would throw here with the message below rather than being injected.
    return Preconditions.checkNotNull(
        instance.provideItemModelBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
