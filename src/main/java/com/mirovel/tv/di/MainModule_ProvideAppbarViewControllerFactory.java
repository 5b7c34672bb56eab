/*
 * Supplies AppbarViewController instances. Each get() pulls developer settings and a Context from
 * their providers, in that order, and passes them to the module, which sets debug logging from the
 * settings. A null result throws before injection.
 */
package com.mirovel.tv.di;

import android.content.Context;

import com.mirovel.tv.appbar.AppbarViewController;
import com.mirovel.tv.developer.DeveloperSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideAppbarViewControllerFactory
    implements Factory<AppbarViewController> {
  private final MainModule module;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideAppbarViewControllerFactory(
      MainModule module,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.developerSettingsProvider = developerSettingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppbarViewController get() {
    // Both dependencies are resolved on each call, so a new controller picks up the current
    // settings.
    return provideAppbarViewController(
        module, developerSettingsProvider.get(), contextProvider.get());
  }

  public static MainModule_ProvideAppbarViewControllerFactory create(
      MainModule module,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideAppbarViewControllerFactory(
        module, developerSettingsProvider, contextProvider);
  }

  public static AppbarViewController provideAppbarViewController(
      MainModule instance, DeveloperSettings developerSettings, Context context) {
    // Arguments are passed in the module method's order, settings first and context second,
    // matching the provider fields.
    return Preconditions.checkNotNull(
        instance.provideAppbarViewController(developerSettings, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
