/*
 * Fills the injectable fields of a CinemaDetailProgramFragment from nine providers. injectMembers
 * first sets the three base-fragment fields through BaseFragment_MembersInjector. It then sets
 * this fragment's own six fields through the static inject methods, reading each provider once per
 * call. The static methods can also be used on their own to set a single field.
 */
package com.mirovel.tv.details.programs;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.details.CinemaDetailsViewController;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.ListPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaDetailProgramFragment_MembersInjector
    implements MembersInjector<CinemaDetailProgramFragment> {

  private Provider<ListInteraction> listInteractionProvider;
  private Provider<ListPresenter> listPresenterProvider;

  private Provider<DeveloperSettings> developerSettingsProvider;

  private Provider<CinemaDetailsViewController> detailViewControllerProvider;

  private Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;

  private Provider<GoaLoader> goaLoaderProvider;

  private Provider<AppbarModelBus> appbarModelBusProvider;

  private Provider<Picasso> picassoInstanceProvider;

  /**
   * Separate provider for the base-class developer settings field, while developerSettingsProvider
   * feeds this fragment's own field; the two yield the same or different instances depending on
   * their bindings.
   */
  private Provider<DeveloperSettings> baseDeveloperSettingsProvider;

  /**
   * Stores the providers without reading them; no value is resolved until injectMembers runs.
   */
  public CinemaDetailProgramFragment_MembersInjector(
      Provider<ListInteraction> listInteractionProvider,
      Provider<ListPresenter> listPresenterProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<CinemaDetailsViewController> detailViewControllerProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider,
      Provider<GoaLoader> goaLoaderProvider, Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<Picasso> picassoInstanceProvider,
      Provider<DeveloperSettings> baseDeveloperSettingsProvider) {
    this.listInteractionProvider = listInteractionProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.detailViewControllerProvider = detailViewControllerProvider;
    this.itemModelBusProvider = itemModelBusProvider;
    this.goaLoaderProvider = goaLoaderProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.baseDeveloperSettingsProvider = baseDeveloperSettingsProvider;
  }

  @Override
  public void injectMembers(CinemaDetailProgramFragment instance) {
    // Base-class fields are written before the subclass fields, so picasso, the appbar bus and the
    // base developer settings are already set when the fragment's own fields are assigned.
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    // Reads baseDeveloperSettingsProvider here; developerSettingsProvider is read separately below
    // for the subclass field.
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, baseDeveloperSettingsProvider.get());
    injectListInteraction(instance, listInteractionProvider.get());
    injectListPresenter(instance, listPresenterProvider.get());
    injectDeveloperSettings(instance, developerSettingsProvider.get());
    // Each inject call takes a new value from its provider, so calling injectMembers twice on one
    // fragment replaces every field with whatever the providers return at that moment.
    injectDetailViewController(instance, detailViewControllerProvider.get());
    injectItemModelBus(instance, itemModelBusProvider.get());
    injectGoaLoader(instance, goaLoaderProvider.get());
  }

  /**
   * These static inject methods assign the target's fields directly, which compiles only while
   * those fields stay non-private and visible from this package.
   */
  public static void injectListInteraction(
      CinemaDetailProgramFragment instance, ListInteraction listInteraction) {
    instance.listInteraction = listInteraction;
  }

  public static void injectListPresenter(
      CinemaDetailProgramFragment instance, ListPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }

  public static void injectDeveloperSettings(
      CinemaDetailProgramFragment instance, DeveloperSettings developerSettings) {
    instance.developerSettings = developerSettings;
  }

  public static void injectDetailViewController(
      CinemaDetailProgramFragment instance, CinemaDetailsViewController detailViewController) {
    instance.detailViewController = detailViewController;
  }

  public static void injectItemModelBus(CinemaDetailProgramFragment instance, ItemViewModel.ItemModelBus itemModelBus) {
    instance.itemModelBus = itemModelBus;
  }

  public static void injectGoaLoader(CinemaDetailProgramFragment instance, GoaLoader goaLoader) {
    instance.goaLoader = goaLoader;
  }
}
