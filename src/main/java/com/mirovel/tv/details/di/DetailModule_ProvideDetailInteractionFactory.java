/*
 * Dagger factory that builds a DetailInteraction from an ApiRepository and DeveloperSettings. The
 * dependencies are held as providers and resolved only when get runs, then passed to the module's
 * provideDetailInteraction. create and the constructor only store the module and providers, so
 * nothing is resolved at construction. The static provide method lets callers that already hold
 * both dependencies skip the providers.
 */
package com.mirovel.tv.details.di;

import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.details.DetailInteraction;
import com.mirovel.tv.developer.DeveloperSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailModule_ProvideDetailInteractionFactory implements Factory<DetailInteraction> {
  private final DetailModule module;

  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public DetailModule_ProvideDetailInteractionFactory(
      DetailModule module,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.module = module;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public DetailInteraction get() {
    // Each get resolves both providers again and asks the module for an interactor, which in this
    // module means a new DetailInteractor each time.
    return provideDetailInteraction(module, apiRepositoryProvider.get(), developerSettingsProvider.get());
  }

  public static DetailModule_ProvideDetailInteractionFactory create(
      DetailModule module,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    return new DetailModule_ProvideDetailInteractionFactory(module, apiRepositoryProvider, developerSettingsProvider);
  }

  public static DetailInteraction provideDetailInteraction(DetailModule instance,
      ApiRepository apiRepository, DeveloperSettings developerSettings) {
    // A null interactor throws with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideDetailInteraction(apiRepository, developerSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
