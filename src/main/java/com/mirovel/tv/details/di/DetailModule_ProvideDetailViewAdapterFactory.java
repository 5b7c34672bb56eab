/*
 * Supplies the detail screen's item adapter by asking DetailModule for it; the module is the only
 * dependency, so get does no provider lookups and each call simply re-invokes the module method.
 */
package com.mirovel.tv.details.di;

import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.lists.ItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailModule_ProvideDetailViewAdapterFactory
    implements Factory<BaseEpoxyModelAdapter<ItemViewModel>> {
  private final DetailModule module;

  public DetailModule_ProvideDetailViewAdapterFactory(DetailModule module) {
    this.module = module;
  }

  @Override
  public BaseEpoxyModelAdapter<ItemViewModel> get() {
    return provideDetailViewAdapter(module);
  }

  public static DetailModule_ProvideDetailViewAdapterFactory create(DetailModule module) {
    return new DetailModule_ProvideDetailViewAdapterFactory(module);
  }

  public static BaseEpoxyModelAdapter<ItemViewModel> provideDetailViewAdapter(
      DetailModule instance) {
    // A null from the module method raises a NullPointerException with the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        instance.provideDetailViewAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
