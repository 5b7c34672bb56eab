/*
 * Builds a ListPresenter for Dagger from DetailModule and nine provided dependencies. The
 * constructor or static create stores the module and providers. get reads each provider once and
 * forwards the values positionally to the static provideListPresenter, which calls the module's
 * method and rejects a null result. Callers that already hold resolved values can invoke the
 * static method directly.
 */
package com.mirovel.tv.details.di;

import android.util.DisplayMetrics;

import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.ListPresenter;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailModule_ProvideListPresenterFactory implements Factory<ListPresenter> {
  /**
   * Module whose provideListPresenter method creates the presenter each time get runs.
   */
  private final DetailModule module;

  private final Provider<ListInteraction> listInteractionProvider;

  private final Provider<PermissionInteraction> permissionInteractionProvider;

  /**
   * String-keyed store of arbitrary values; the type arguments must match the binding exactly,
   * since Dagger matches bindings on the full generic type.
   */
  private final Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider;

  private final Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;

  private final Provider<GoaLoader> goaLoaderProvider;

  private final Provider<Picasso> picassoInstanceProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  private final Provider<JsonSerializer> serializerProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  /**
   * Assigns each argument to its field unchanged; nothing is validated or resolved here.
   */
  public DetailModule_ProvideListPresenterFactory(
      DetailModule module,
      Provider<ListInteraction> listInteractionProvider,
      Provider<PermissionInteraction> permissionInteractionProvider,
      Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider,
      Provider<GoaLoader> goaLoaderProvider,
      Provider<Picasso> picassoInstanceProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<JsonSerializer> serializerProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.module = module;
    this.listInteractionProvider = listInteractionProvider;
    this.permissionInteractionProvider = permissionInteractionProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.itemModelBusProvider = itemModelBusProvider;
    this.goaLoaderProvider = goaLoaderProvider;
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.serializerProvider = serializerProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public ListPresenter get() {
    // The ten arguments follow the module method's parameter order; a reordered or added
    // dependency has to be changed consistently in the fields, the constructor, create and this
    // call.
    return provideListPresenter(
        module,
        listInteractionProvider.get(),
        permissionInteractionProvider.get(),
        settingsStoreProvider.get(),
        itemModelBusProvider.get(),
        goaLoaderProvider.get(),
        picassoInstanceProvider.get(),
        displayMetricsProvider.get(),
        serializerProvider.get(),
        developerSettingsProvider.get());
  }

  /**
   * Creates a new factory per call from the same arguments the constructor takes.
   */
  public static DetailModule_ProvideListPresenterFactory create(
      DetailModule module,
      Provider<ListInteraction> listInteractionProvider,
      Provider<PermissionInteraction> permissionInteractionProvider,
      Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider,
      Provider<GoaLoader> goaLoaderProvider,
      Provider<Picasso> picassoInstanceProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<JsonSerializer> serializerProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    return new DetailModule_ProvideListPresenterFactory(
        module,
        listInteractionProvider,
        permissionInteractionProvider,
        settingsStoreProvider,
        itemModelBusProvider,
        goaLoaderProvider,
        picassoInstanceProvider,
        displayMetricsProvider,
        serializerProvider,
        developerSettingsProvider);
  }

  /**
   * Accepts resolved values, so it can build a presenter without any providers; the module
   * instance must be non-null because its method is called directly.
   */
  public static ListPresenter provideListPresenter(
      DetailModule instance,
      ListInteraction listInteraction,
      PermissionInteraction permissionInteraction,
      SharedKeyValueStore<String, Object> settingsStore,
      ItemViewModel.ItemModelBus itemModelBus,
      GoaLoader goaLoader,
      Picasso picassoInstance,
      DisplayMetrics displayMetrics,
      JsonSerializer serializer,
      DeveloperSettings developerSettings) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning it.
    return Preconditions.checkNotNull(
        instance.provideListPresenter(
            listInteraction,
            permissionInteraction,
            settingsStore,
            itemModelBus,
            goaLoader,
            picassoInstance,
            displayMetrics,
            serializer,
            developerSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
