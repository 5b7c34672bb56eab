/*
 * Supplies NavigationMenuItemAdapter instances. get() pulls a Context from its provider on each
 * call and passes it to the module, which creates a new adapter every time. A null result throws
 * instead of being injected.
 */
package com.mirovel.tv.di;

import android.content.Context;

import com.mirovel.tv.navigation.NavigationMenu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideNavigationItemAdapterFactory
    implements Factory<NavigationMenu.NavigationMenuItemAdapter> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideNavigationItemAdapterFactory(
      MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationMenu.NavigationMenuItemAdapter get() {
    // A new adapter is made per get(), so two injection sites never share one adapter unless a
    // scope wraps this factory.
    return provideNavigationItemAdapter(module, contextProvider.get());
  }

  public static MainModule_ProvideNavigationItemAdapterFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideNavigationItemAdapterFactory(module, contextProvider);
  }

  public static NavigationMenu.NavigationMenuItemAdapter provideNavigationItemAdapter(
      MainModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideNavigationItemAdapter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
