/*
 * Dagger factory that yields the module's processing bus on each get and rejects a null result.
 * The static method lets callers use the module without a factory instance.
 */
package com.mirovel.tv.details.di;

import com.mirovel.tv.details.datasheet.AsyncLoadingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailModule_ProvideAsyncProcessingBusFactory implements Factory<AsyncLoadingViewModel.ModelProcessingBus> {
  private final DetailModule module;

  public DetailModule_ProvideAsyncProcessingBusFactory(DetailModule module) {
    this.module = module;
  }

  @Override
  public AsyncLoadingViewModel.ModelProcessingBus get() {
    return provideAsyncProcessingBus(module);
  }

  public static DetailModule_ProvideAsyncProcessingBusFactory create(DetailModule module) {
    return new DetailModule_ProvideAsyncProcessingBusFactory(module);
  }

  public static AsyncLoadingViewModel.ModelProcessingBus provideAsyncProcessingBus(DetailModule instance) {
    // A null from the module throws here with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideAsyncProcessingBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
