/*
 * Dagger factory for the login Epoxy controller. The constructor and create() only store the
 * module and the two providers, and nothing is resolved until get(). get() then pulls a Context
 * and DeveloperSettings and passes them through the static helper to
 * PortPassModule.provideLoginViewController.
 */
package com.mirovel.tv.users.di;

import android.content.Context;

import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.developer.DeveloperSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PortPassModule_ProvideLoginViewControllerFactory implements Factory<BaseEpoxyController> {
  private final PortPassModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public PortPassModule_ProvideLoginViewControllerFactory(PortPassModule module,
      Provider<Context> contextProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public BaseEpoxyController get() {
    // Both providers are queried on each call, and the module builds a new anonymous controller
    // each time, so each get() returns a distinct instance.
    return provideLoginViewController(module, contextProvider.get(), developerSettingsProvider.get());
  }

  public static PortPassModule_ProvideLoginViewControllerFactory create(PortPassModule module,
      Provider<Context> contextProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    return new PortPassModule_ProvideLoginViewControllerFactory(module, contextProvider, developerSettingsProvider);
  }

  public static BaseEpoxyController provideLoginViewController(PortPassModule instance,
      Context aContext, DeveloperSettings aDeveloperSettings) {
    // A null result from the module becomes a NullPointerException carrying this message instead
    // of being handed to the injection site.
    return Preconditions.checkNotNull(instance.provideLoginViewController(aContext, aDeveloperSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
