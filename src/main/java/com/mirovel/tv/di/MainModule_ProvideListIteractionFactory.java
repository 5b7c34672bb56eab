/*
 * Supplies ListInteraction instances backed by ListInteractor. get() resolves the API repository
 * first and the developer settings second, then passes both to the module, which builds a new
 * interactor per call. A null result throws before injection.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.lists.ListInteraction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideListIteractionFactory implements Factory<ListInteraction> {
  private final MainModule module;

  /**
   * The repository provider is read on every get(), so the interactor shares whatever repository
   * instance the graph hands out.
   */
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public MainModule_ProvideListIteractionFactory(
      MainModule module,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.module = module;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public ListInteraction get() {
    // Argument order must match the module method: repository, then settings; swapping the
    // providers in create would not compile, since their types differ.
    return provideListIteraction(
        module, apiRepositoryProvider.get(), developerSettingsProvider.get());
  }

  public static MainModule_ProvideListIteractionFactory create(
      MainModule module,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    return new MainModule_ProvideListIteractionFactory(
        module, apiRepositoryProvider, developerSettingsProvider);
  }

  public static ListInteraction provideListIteraction(
      MainModule instance, ApiRepository repository, DeveloperSettings devSettings) {
    // Wraps the module call so a null interaction fails here with a clear message.
    return Preconditions.checkNotNull(
        instance.provideListIteraction(repository, devSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
