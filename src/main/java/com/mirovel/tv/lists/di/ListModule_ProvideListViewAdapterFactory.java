/*
 * Dagger factory that calls ListModule.provideListViewAdapter on each get. Every injection
 * therefore receives a newly built adapter, and a null result throws NullPointerException.
 */
package com.mirovel.tv.lists.di;

import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListModule_ProvideListViewAdapterFactory implements Factory<BaseEpoxyModelAdapter> {
  private final ListModule module;

  public ListModule_ProvideListViewAdapterFactory(ListModule module) {
    this.module = module;
  }

  @Override
  public BaseEpoxyModelAdapter get() {
    return provideListViewAdapter(module);
  }

  public static ListModule_ProvideListViewAdapterFactory create(ListModule module) {
    return new ListModule_ProvideListViewAdapterFactory(module);
  }

  public static BaseEpoxyModelAdapter provideListViewAdapter(ListModule instance) {
    // checkNotNull passes a present adapter through unchanged; a null one fails here with the
    // message given.
    return Preconditions.checkNotNull(instance.provideListViewAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
