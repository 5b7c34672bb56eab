/*
 * Dagger factory for the profile Epoxy controller. The constructor and create() only store the
 * module and the two providers, and no dependency is resolved before get(). get() fetches a
 * Context and DeveloperSettings and passes them through the static helper to
 * UserModule.provideProfileViewController.
 */
package com.mirovel.tv.users.di;

import android.content.Context;

import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.developer.DeveloperSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideProfileViewControllerFactory implements Factory<BaseEpoxyController> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public UserModule_ProvideProfileViewControllerFactory(UserModule module,
      Provider<Context> contextProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public BaseEpoxyController get() {
    // Both providers are queried on each call, and the module builds a new controller each time,
    // so repeated get() calls return different instances.
    return provideProfileViewController(module, contextProvider.get(), developerSettingsProvider.get());
  }

  public static UserModule_ProvideProfileViewControllerFactory create(UserModule module,
      Provider<Context> contextProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    return new UserModule_ProvideProfileViewControllerFactory(module, contextProvider, developerSettingsProvider);
  }

  public static BaseEpoxyController provideProfileViewController(UserModule instance,
      Context aContext, DeveloperSettings aDeveloperSettings) {
    // A null result from the module is turned into a NullPointerException carrying this message,
    // so a null controller is never injected.
    return Preconditions.checkNotNull(instance.provideProfileViewController(aContext, aDeveloperSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
