/*
 * Supplies the navigation menu presenter. The module returns a new XmlNavigationMenuPresenterImpl
 * per call, and no dependency besides the module is needed. A null result throws.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.navigation.NavigationMenuPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNavigationMenuPresenterFactory
    implements Factory<NavigationMenuPresenter> {
  private final MainModule module;

  public MainModule_ProvideNavigationMenuPresenterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public NavigationMenuPresenter get() {
    return provideNavigationMenuPresenter(module);
  }

  public static MainModule_ProvideNavigationMenuPresenterFactory create(MainModule module) {
    return new MainModule_ProvideNavigationMenuPresenterFactory(module);
  }

  public static NavigationMenuPresenter provideNavigationMenuPresenter(MainModule instance) {
    // The declared type is the interface, so injection sites stay unaware of the implementation.
    return Preconditions.checkNotNull(
        instance.provideNavigationMenuPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
