/*
 * Dagger factory that calls ListModule.provideGroupedListAdapter on each get. A null result throws
 * NullPointerException.
 */
package com.mirovel.tv.lists.di;

import com.mirovel.tv.lists.expandable.GroupedListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListModule_ProvideGroupedListAdapterFactory implements Factory<GroupedListAdapter> {
  private final ListModule module;

  public ListModule_ProvideGroupedListAdapterFactory(ListModule module) {
    this.module = module;
  }

  @Override
  public GroupedListAdapter get() {
    return provideGroupedListAdapter(module);
  }

  public static ListModule_ProvideGroupedListAdapterFactory create(ListModule module) {
    return new ListModule_ProvideGroupedListAdapterFactory(module);
  }

  public static GroupedListAdapter provideGroupedListAdapter(ListModule instance) {
    // checkNotNull returns the adapter unchanged when it is present, so a null result fails here
    // with the message below rather than reaching the injected fragment.
    return Preconditions.checkNotNull(instance.provideGroupedListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
