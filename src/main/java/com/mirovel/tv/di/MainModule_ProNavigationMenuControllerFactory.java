/*
 * Builds NavigationMenuController instances for Dagger. get() pulls a Context from its provider at
 * call time and hands it to the module method, and a null result fails at once rather than being
 * injected.
 */
package com.mirovel.tv.di;

import android.content.Context;

import com.mirovel.tv.navigation.NavigationMenu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProNavigationMenuControllerFactory implements Factory<NavigationMenu.NavigationMenuController> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProNavigationMenuControllerFactory(
      MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationMenu.NavigationMenuController get() {
    // The Context is fetched fresh on each get(), so scoping depends on the provider passed to
    // create.
    return proNavigationMenuController(module, contextProvider.get());
  }

  public static MainModule_ProNavigationMenuControllerFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProNavigationMenuControllerFactory(module, contextProvider);
  }

  public static NavigationMenu.NavigationMenuController proNavigationMenuController(
      MainModule instance, Context context) {
    // A null return throws with the message below instead of reaching the injection site.
    return Preconditions.checkNotNull(
        instance.proNavigationMenuController(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
