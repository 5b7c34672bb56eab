/*
 * Fills the dependency fields of UserFavoritesSettingsFragment from Dagger providers. The
 * constructor only stores the ten providers, and no value is resolved until injectMembers runs.
 * injectMembers first hands three values to the base-class injector, then assigns seven fields
 * declared on the fragment itself. The static inject methods each set a single field, for callers
 * that supply one value without the full provider set.
 */
package com.mirovel.tv.users;

import android.util.DisplayMetrics;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFavoritesSettingsFragment_MembersInjector
    implements MembersInjector<UserFavoritesSettingsFragment> {
  /**
   * Providers for the three fields declared on the base fragment class; injectMembers applies them
   * through BaseFragment_MembersInjector rather than by direct assignment.
   */
  private Provider<Picasso> picassoInstanceProvider;

  private Provider<AppbarModelBus> appbarModelBusProvider;

  private Provider<DeveloperSettings> developerSettingsProvider;

  /**
   * Providers for the fragment's own fields. injectMembers assigns these directly, so those fields
   * must stay visible to this package.
   */
  private Provider<ListPresenter> mListPresenterProvider;

  private Provider<Picasso> mPicassoInstanceProvider;

  private Provider<DisplayMetrics> mDisplayMetricsProvider;

  private Provider<BaseEpoxyModelAdapter> listViewAdapterProvider;

  /**
   * Separate from developerSettingsProvider: this one feeds the fragment's own developerSettings
   * field, while the first feeds the base-class field. The two fields may therefore receive
   * different instances if the providers differ.
   */
  private Provider<DeveloperSettings> developerSettingsProvider2;

  private Provider<AppbarModelBus> appBarModelBusProvider;

  private Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;

  public UserFavoritesSettingsFragment_MembersInjector(Provider<Picasso> picassoInstanceProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<ListPresenter> mListPresenterProvider, Provider<Picasso> mPicassoInstanceProvider,
      Provider<DisplayMetrics> mDisplayMetricsProvider,
      Provider<BaseEpoxyModelAdapter> listViewAdapterProvider,
      Provider<DeveloperSettings> developerSettingsProvider2,
      Provider<AppbarModelBus> appBarModelBusProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider) {
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.mListPresenterProvider = mListPresenterProvider;
    this.mPicassoInstanceProvider = mPicassoInstanceProvider;
    this.mDisplayMetricsProvider = mDisplayMetricsProvider;
    this.listViewAdapterProvider = listViewAdapterProvider;
    this.developerSettingsProvider2 = developerSettingsProvider2;
    this.appBarModelBusProvider = appBarModelBusProvider;
    this.itemModelBusProvider = itemModelBusProvider;
  }

  @Override
  public void injectMembers(UserFavoritesSettingsFragment instance) {
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, developerSettingsProvider.get());
    instance.mListPresenter = mListPresenterProvider.get();
    instance.mPicassoInstance = mPicassoInstanceProvider.get();
    instance.mDisplayMetrics = mDisplayMetricsProvider.get();
    instance.listViewAdapter = listViewAdapterProvider.get();
    instance.developerSettings = developerSettingsProvider2.get();
    instance.appBarModelBus = appBarModelBusProvider.get();
    instance.itemModelBus = itemModelBusProvider.get();
  }

  /**
   *
   * @see com.mirovel.tv.users.UserFavoritesSettingsFragment#mListPresenter
   */
  public static void injectMListPresenter(
      UserFavoritesSettingsFragment instance, ListPresenter MListPresenter) {
    instance.mListPresenter = MListPresenter;
  }

  /**
   *
   * @see com.mirovel.tv.users.UserFavoritesSettingsFragment#mPicassoInstance
   */
  public static void injectMPicassoInstance(
      UserFavoritesSettingsFragment instance, Picasso MPicassoInstance) {
    instance.mPicassoInstance = MPicassoInstance;
  }

  /**
   *
   * @see com.mirovel.tv.users.UserFavoritesSettingsFragment#mDisplayMetrics
   */
  public static void injectMDisplayMetrics(
      UserFavoritesSettingsFragment instance, DisplayMetrics MDisplayMetrics) {
    instance.mDisplayMetrics = MDisplayMetrics;
  }

  /**
   *
   * @see com.mirovel.tv.users.UserFavoritesSettingsFragment#listViewAdapter
   */
  public static void injectListViewAdapter(
      UserFavoritesSettingsFragment instance, BaseEpoxyModelAdapter listViewAdapter) {
    instance.listViewAdapter = listViewAdapter;
  }

  /**
   *
   * @see com.mirovel.tv.users.UserFavoritesSettingsFragment#developerSettings
   */
  public static void injectDeveloperSettings(
      UserFavoritesSettingsFragment instance, DeveloperSettings developerSettings) {
    instance.developerSettings = developerSettings;
  }

  /**
   *
   * @see com.mirovel.tv.users.UserFavoritesSettingsFragment#appBarModelBus
   */
  public static void injectAppBarModelBus(
      UserFavoritesSettingsFragment instance, AppbarModelBus appBarModelBus) {
    instance.appBarModelBus = appBarModelBus;
  }

  /**
   *
   * @see com.mirovel.tv.users.UserFavoritesSettingsFragment#itemModelBus
   */
  public static void injectItemModelBus(
      UserFavoritesSettingsFragment instance, ItemViewModel.ItemModelBus itemModelBus) {
    instance.itemModelBus = itemModelBus;
  }
}
