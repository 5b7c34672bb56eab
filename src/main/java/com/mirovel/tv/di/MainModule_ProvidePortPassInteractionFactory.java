/*
 * Supplies the login interactor that combines the Passport client, asset properties, the API
 * repository, developer settings and a JSON serializer. get() resolves all five providers in
 * declaration order on each call and passes them to the module, which builds a new
 * PortPassInteractor. A null result throws before injection.
 */
package com.mirovel.tv.di;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.users.PortPassInteraction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.indapass.passport.api.android.Passport;

import java.util.Properties;

import javax.inject.Provider;

public final class MainModule_ProvidePortPassInteractionFactory
    implements Factory<PortPassInteraction> {
  private final MainModule module;

  /**
   * The Passport provider ends in the module method that builds the client from a properties asset
   * path.
   */
  private final Provider<Passport> indaPassportProvider;

  /**
   * The Properties come from the module method that loads an asset and yields an empty set when
   * loading fails, so the interactor may receive no keys.
   */
  private final Provider<Properties> indaPassPropsProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  public MainModule_ProvidePortPassInteractionFactory(
      MainModule module,
      Provider<Passport> indaPassportProvider,
      Provider<Properties> indaPassPropsProvider,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.module = module;
    this.indaPassportProvider = indaPassportProvider;
    this.indaPassPropsProvider = indaPassPropsProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  @Override
  public PortPassInteraction get() {
    // Providers are called in argument order: Passport, properties, repository, settings,
    // serializer. Any provider that builds eagerly runs in that order too.
    return providePortPassInteraction(
        module,
        indaPassportProvider.get(),
        indaPassPropsProvider.get(),
        apiRepositoryProvider.get(),
        developerSettingsProvider.get(),
        jsonSerializerProvider.get());
  }

  /**
   * create only stores the providers; no dependency is resolved until get() is called.
   */
  public static MainModule_ProvidePortPassInteractionFactory create(
      MainModule module,
      Provider<Passport> indaPassportProvider,
      Provider<Properties> indaPassPropsProvider,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new MainModule_ProvidePortPassInteractionFactory(
        module,
        indaPassportProvider,
        indaPassPropsProvider,
        apiRepositoryProvider,
        developerSettingsProvider,
        jsonSerializerProvider);
  }

  public static PortPassInteraction providePortPassInteraction(
      MainModule instance,
      Passport indaPassport,
      Properties indaPassProps,
      ApiRepository apiRepository,
      DeveloperSettings devSettings,
      JsonSerializer jsonSerializer) {
    // Null from the module throws here with the message below, so injection sites never receive a
    // null interaction.
    return Preconditions.checkNotNull(
        instance.providePortPassInteraction(
            indaPassport, indaPassProps, apiRepository, devSettings, jsonSerializer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
