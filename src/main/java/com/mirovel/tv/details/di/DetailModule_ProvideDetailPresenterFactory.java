/*
 * Builds a DetailsPresenter for Dagger by resolving ten dependencies and handing them to
 * DetailModule. The constructor or the static create method stores the module and nine providers.
 * Each call to get pulls one value from every provider and passes them in a fixed order to the
 * static provideDetailPresenter, which calls the module's method and rejects a null result. The
 * static method can also be called directly with dependencies already in hand, which skips the
 * providers.
 */
package com.mirovel.tv.details.di;

import android.util.DisplayMetrics;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.details.DetailInteraction;
import com.mirovel.tv.details.DetailsPresenter;
import com.mirovel.tv.details.datasheet.AsyncLoadingViewModel;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailModule_ProvideDetailPresenterFactory implements Factory<DetailsPresenter> {
  /**
   * Module whose provideDetailPresenter method builds the presenter; it is invoked again on every
   * get call.
   */
  private final DetailModule module;

  /**
   * Each provider below is read once per get call; whether repeated calls yield the same object
   * depends on how that binding is scoped, not on this class.
   */
  private final Provider<DetailInteraction> detailInteractionProvider;

  private final Provider<ListInteraction> listInteractionProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  private final Provider<AppbarModelBus> appbarModelBusProvider;

  private final Provider<GoaLoader> goaLoaderProvider;

  private final Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;

  private final Provider<AsyncLoadingViewModel.ModelProcessingBus> asyncProcessingBusProvider;

  private final Provider<Picasso> picassoInstanceProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  /**
   * Stores the arguments exactly as given, with no null checks, so a null provider only fails when
   * get dereferences it.
   */
  public DetailModule_ProvideDetailPresenterFactory(
      DetailModule module,
      Provider<DetailInteraction> detailInteractionProvider,
      Provider<ListInteraction> listInteractionProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<GoaLoader> goaLoaderProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider,
      Provider<AsyncLoadingViewModel.ModelProcessingBus> asyncProcessingBusProvider,
      Provider<Picasso> picassoInstanceProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    this.module = module;
    this.detailInteractionProvider = detailInteractionProvider;
    this.listInteractionProvider = listInteractionProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.goaLoaderProvider = goaLoaderProvider;
    this.itemModelBusProvider = itemModelBusProvider;
    this.asyncProcessingBusProvider = asyncProcessingBusProvider;
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  @Override
  public DetailsPresenter get() {
    // Provider values are passed positionally in the module method's parameter order; adding or
    // reordering a dependency means changing the fields, the constructor, create and this call in
    // matching positions.
    return provideDetailPresenter(
        module,
        detailInteractionProvider.get(),
        listInteractionProvider.get(),
        developerSettingsProvider.get(),
        appbarModelBusProvider.get(),
        goaLoaderProvider.get(),
        itemModelBusProvider.get(),
        asyncProcessingBusProvider.get(),
        picassoInstanceProvider.get(),
        displayMetricsProvider.get());
  }

  /**
   * Returns a new factory on each call, equivalent to calling the constructor with the same
   * arguments.
   */
  public static DetailModule_ProvideDetailPresenterFactory create(
      DetailModule module,
      Provider<DetailInteraction> detailInteractionProvider,
      Provider<ListInteraction> listInteractionProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<GoaLoader> goaLoaderProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider,
      Provider<AsyncLoadingViewModel.ModelProcessingBus> asyncProcessingBusProvider,
      Provider<Picasso> picassoInstanceProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    return new DetailModule_ProvideDetailPresenterFactory(
        module,
        detailInteractionProvider,
        listInteractionProvider,
        developerSettingsProvider,
        appbarModelBusProvider,
        goaLoaderProvider,
        itemModelBusProvider,
        asyncProcessingBusProvider,
        picassoInstanceProvider,
        displayMetricsProvider);
  }

  /**
   * Takes resolved values rather than providers, so it performs no lookups itself; instance must
   * be non-null because its method is called directly.
   */
  public static DetailsPresenter provideDetailPresenter(
      DetailModule instance,
      DetailInteraction detailInteraction,
      ListInteraction listInteraction,
      DeveloperSettings developerSettings,
      AppbarModelBus appbarModelBus,
      GoaLoader goaLoader,
      ItemViewModel.ItemModelBus itemModelBus,
      AsyncLoadingViewModel.ModelProcessingBus asyncProcessingBus,
      Picasso picassoInstance,
      DisplayMetrics displayMetrics) {
    // Dagger's checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so a null presenter is never handed out.
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(
            detailInteraction,
            listInteraction,
            developerSettings,
            appbarModelBus,
            goaLoader,
            itemModelBus,
            asyncProcessingBus,
            picassoInstance,
            displayMetrics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
