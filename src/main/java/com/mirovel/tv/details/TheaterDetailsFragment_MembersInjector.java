/*
 * Dagger members injector that fills the injected fields of TheaterDetailsFragment from eight
 * providers passed in at construction. injectMembers first sets the three base-fragment fields
 * through the base injector, then the five fields declared on this fragment through its own static
 * setters. Two separate Picasso providers exist: one feeds the base injector, the other the
 * fragment's own picassoInstance field.
 */
package com.mirovel.tv.details;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheaterDetailsFragment_MembersInjector implements MembersInjector<TheaterDetailsFragment> {

  private Provider<BaseEpoxyModelAdapter<ItemViewModel>> detailViewAdapterProvider;

  private Provider<ListPresenter> listPresenterProvider;

  private Provider<Picasso> picassoInstanceProvider;

  private Provider<AppbarModelBus> appbarModelBusProvider;

  private Provider<DeveloperSettings> developerSettingsProvider;
  
  private Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;
  
  private Provider<GoaLoader> goaLoaderProvider;
  
  private Provider<Picasso> fragmentPicassoInstanceProvider;
  
  public TheaterDetailsFragment_MembersInjector(
      Provider<BaseEpoxyModelAdapter<ItemViewModel>> detailViewAdapterProvider,
      Provider<ListPresenter> listPresenterProvider,
      Provider<Picasso> picassoInstanceProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider, 
      Provider<GoaLoader> goaLoaderProvider,
      Provider<Picasso> fragmentPicassoInstanceProvider) {
    // Assertions only run when enabled in the JVM; otherwise a null provider is stored and fails
    // at injection time.
    assert detailViewAdapterProvider != null;
    this.detailViewAdapterProvider = detailViewAdapterProvider;
    assert listPresenterProvider != null;
    this.listPresenterProvider = listPresenterProvider;
    assert picassoInstanceProvider != null;
    this.picassoInstanceProvider = picassoInstanceProvider;
    assert appbarModelBusProvider != null;
    this.appbarModelBusProvider = appbarModelBusProvider;
    assert developerSettingsProvider != null;
    this.developerSettingsProvider = developerSettingsProvider;
    assert itemModelBusProvider != null;
    this.itemModelBusProvider = itemModelBusProvider;
    assert goaLoaderProvider != null;
    this.goaLoaderProvider = goaLoaderProvider;
    assert fragmentPicassoInstanceProvider != null;
    this.fragmentPicassoInstanceProvider = fragmentPicassoInstanceProvider;
  }

  /**
   * Static factory taking the same provider order as the constructor.
   */
  public static MembersInjector<TheaterDetailsFragment> create(
      Provider<BaseEpoxyModelAdapter<ItemViewModel>> detailViewAdapterProvider,
      Provider<ListPresenter> listPresenterProvider,
      Provider<Picasso> picassoInstanceProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider, 
      Provider<GoaLoader> goaLoaderProvider,
      Provider<Picasso> fragmentPicassoInstanceProvider) {
    return new TheaterDetailsFragment_MembersInjector(
        detailViewAdapterProvider, 
        listPresenterProvider, 
        picassoInstanceProvider, 
        appbarModelBusProvider, 
        developerSettingsProvider, 
        itemModelBusProvider, 
        goaLoaderProvider,
        fragmentPicassoInstanceProvider);
  }

  @Override
  public void injectMembers(TheaterDetailsFragment instance) {
    // Base-fragment fields are injected before the fragment's own fields; each provider's get is
    // called once per injection.
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, developerSettingsProvider.get());
    injectListPresenter(instance, listPresenterProvider.get());
    // Uses the second Picasso provider, distinct from the one passed to the base injector just
    // above.
    injectPicassoInstance(instance, fragmentPicassoInstanceProvider.get());
    injectDetailViewAdapter(instance, detailViewAdapterProvider.get());
    injectItemModelBus(instance, itemModelBusProvider.get());
    injectGoaLoader(instance, goaLoaderProvider.get());
  }

  /**
   * Each static setter writes the package-visible field directly, so it also works for a single
   * field outside injectMembers.
   */
  public static void injectListPresenter(
      TheaterDetailsFragment instance, ListPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }

  public static void injectPicassoInstance(
      TheaterDetailsFragment instance, Picasso picassoInstance) {
    instance.picassoInstance = picassoInstance;
  }

  public static void injectDetailViewAdapter(
      TheaterDetailsFragment instance,
      BaseEpoxyModelAdapter<ItemViewModel> detailViewAdapter) {
    instance.detailViewAdapter = detailViewAdapter;
  }

  public static void injectItemModelBus(
      TheaterDetailsFragment instance, ItemViewModel.ItemModelBus itemModelBus) {
    instance.itemModelBus = itemModelBus;
  }

  public static void injectGoaLoader(
      TheaterDetailsFragment instance, GoaLoader goaLoader) {
    instance.goaLoader = goaLoader;
  }
}
