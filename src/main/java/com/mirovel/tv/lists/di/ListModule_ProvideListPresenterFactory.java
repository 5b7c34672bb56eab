/*
 * Dagger factory that builds a ListPresenter from a ListModule and nine providers. The constructor
 * only stores the module and providers, and nothing is resolved until get. get asks each provider
 * for its value in parameter order and passes them all to the static provideListPresenter. That
 * method calls ListModule.provideListPresenter and rejects a null result, so a presenter handed
 * out here is never null. Because the module method creates a new ListPresenterImpl on each call,
 * each get yields a separate presenter.
 */
package com.mirovel.tv.lists.di;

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

public final class ListModule_ProvideListPresenterFactory implements Factory<ListPresenter> {
  /**
   * Module whose list type and user token end up in every presenter this factory builds.
   */
  private final ListModule module;

  /**
   * Supplies the ListInteraction, which the module receives as its callbacks parameter.
   */
  private final Provider<ListInteraction> callbacksProvider;

  /**
   * Supplies the PermissionInteraction. The field name differs from the module's parameter name,
   * but the value fills the same slot.
   */
  private final Provider<PermissionInteraction> permissionsProvider;

  /**
   * Supplies the string-keyed settings store that is passed through to the presenter.
   */
  private final Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider;

  private final Provider<ItemViewModel.ItemModelBus> busProvider;

  private final Provider<GoaLoader> goaLoaderProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  private final Provider<JsonSerializer> serializerProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  /**
   * Stores the ten references without calling any provider, so creating the factory resolves no
   * dependency.
   */
  public ListModule_ProvideListPresenterFactory(
                                                ListModule module,
                                                Provider<ListInteraction> callbacksProvider,
                                                Provider<PermissionInteraction> permissionsProvider,
                                                Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider,
                                                Provider<ItemViewModel.ItemModelBus> busProvider,
                                                Provider<GoaLoader> goaLoaderProvider,
                                                Provider<Picasso> picassoProvider,
                                                Provider<DisplayMetrics> displayMetricsProvider,
                                                Provider<JsonSerializer> serializerProvider,
                                                Provider<DeveloperSettings> developerSettingsProvider) {
    
    this.module = module;
    
    this.callbacksProvider = callbacksProvider;
    
    this.permissionsProvider = permissionsProvider;
    
    this.settingsStoreProvider = settingsStoreProvider;
    
    this.busProvider = busProvider;
    
    this.goaLoaderProvider = goaLoaderProvider;
    
    this.picassoProvider = picassoProvider;
    
    this.displayMetricsProvider = displayMetricsProvider;
    
    this.serializerProvider = serializerProvider;
    
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public ListPresenter get() {
    // Every provider is called on every get, in the order listed. Whether a dependency is shared
    // or fresh therefore depends on how its provider is scoped, not on this factory.
    return provideListPresenter(module, callbacksProvider.get(), permissionsProvider.get(), settingsStoreProvider.get(), busProvider.get(), goaLoaderProvider.get(), picassoProvider.get(), displayMetricsProvider.get(), serializerProvider.get(), developerSettingsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten arguments in the same order.
   */
  public static ListModule_ProvideListPresenterFactory create(
                                                              ListModule module,
                                                              Provider<ListInteraction> callbacksProvider,
                                                              Provider<PermissionInteraction> permissionsProvider,
                                                              Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider,
                                                              Provider<ItemViewModel.ItemModelBus> busProvider,
                                                              Provider<GoaLoader> goaLoaderProvider,
                                                              Provider<Picasso> picassoProvider,
                                                              Provider<DisplayMetrics> displayMetricsProvider,
                                                              Provider<JsonSerializer> serializerProvider,
                                                              Provider<DeveloperSettings> developerSettingsProvider) {
    return new ListModule_ProvideListPresenterFactory(module, callbacksProvider, permissionsProvider, settingsStoreProvider, busProvider, goaLoaderProvider, picassoProvider, displayMetricsProvider, serializerProvider, developerSettingsProvider);
  }

  /**
   * Can be called directly with dependencies that are already resolved, without going through the
   * providers.
   */
  public static ListPresenter provideListPresenter(
                                                   ListModule instance,
                                                   ListInteraction callbacks,
                                                   PermissionInteraction permissions,
                                                   SharedKeyValueStore<String, Object> settingsStore,
                                                   ItemViewModel.ItemModelBus bus,
                                                   GoaLoader goaLoader,
                                                   Picasso picasso,
                                                   DisplayMetrics displayMetrics,
                                                   JsonSerializer serializer,
                                                   DeveloperSettings developerSettings) {
    // Forwards the nine dependencies to the module in the same order. A null result throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideListPresenter(callbacks, permissions, settingsStore, bus, goaLoader, picasso, displayMetrics, serializer, developerSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
