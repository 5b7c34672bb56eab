/*
 * Dagger factory for the UserPresenter binding. The constructor and create() only store the
 * module, a UserInteraction provider and a DeveloperSettings provider. Each get() resolves the
 * interaction and then the settings, and passes them through the static helper to
 * UserModule.provideUserPresenter, which returns a new UserPresenterImpl.
 */
package com.mirovel.tv.users.di;

import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.users.UserInteraction;
import com.mirovel.tv.users.UserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserPresenterFactory implements Factory<UserPresenter> {
  private final UserModule module;

  private final Provider<UserInteraction> userInteractionProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public UserModule_ProvideUserPresenterFactory(UserModule module,
      Provider<UserInteraction> userInteractionProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.module = module;
    this.userInteractionProvider = userInteractionProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public UserPresenter get() {
    // Resolving the interaction provider here may build a new UserInteractor, so each presenter
    // can come with its own interaction instance.
    return provideUserPresenter(module, userInteractionProvider.get(), developerSettingsProvider.get());
  }

  public static UserModule_ProvideUserPresenterFactory create(UserModule module,
      Provider<UserInteraction> userInteractionProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    return new UserModule_ProvideUserPresenterFactory(module, userInteractionProvider, developerSettingsProvider);
  }

  public static UserPresenter provideUserPresenter(UserModule instance,
      UserInteraction aUserInteraction, DeveloperSettings aDebugRepository) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserPresenter(aUserInteraction, aDebugRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
