/*
 * Dagger factory for the UserInteraction binding. The constructor and create() store the module
 * and the providers for the API repository, developer settings and JSON serializer without
 * resolving them. Each get() resolves all three in that order and passes them through the static
 * helper to UserModule.provideUserInteraction, which builds a new UserInteractor. The presenter
 * factory can receive this factory as its UserInteraction provider.
 */
package com.mirovel.tv.users.di;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.users.UserInteraction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserInteractionFactory implements Factory<UserInteraction> {
  private final UserModule module;

  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  public UserModule_ProvideUserInteractionFactory(UserModule module,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.module = module;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  @Override
  public UserInteraction get() {
    // Argument order matches the module method: the repository, then the developer settings, then
    // the serializer; swapping the two providers of unrelated types would not compile.
    return provideUserInteraction(module, apiRepositoryProvider.get(), developerSettingsProvider.get(), jsonSerializerProvider.get());
  }

  public static UserModule_ProvideUserInteractionFactory create(UserModule module,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new UserModule_ProvideUserInteractionFactory(module, apiRepositoryProvider, developerSettingsProvider, jsonSerializerProvider);
  }

  public static UserInteraction provideUserInteraction(UserModule instance,
      ApiRepository apiRepository, DeveloperSettings aDebugRepository,
      JsonSerializer aJsonSerializer) {
    // A null result from the module fails fast with a NullPointerException carrying this message
    // instead of returning null to the caller.
    return Preconditions.checkNotNull(instance.provideUserInteraction(apiRepository, aDebugRepository, aJsonSerializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
