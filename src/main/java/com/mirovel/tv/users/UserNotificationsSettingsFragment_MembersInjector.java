/*
 * Fills a UserNotificationsSettingsFragment's injected fields from ten Dagger providers. The
 * constructor only stores the providers. injectMembers calls get() on each provider and writes the
 * value into the fragment: first the three fields set through BaseFragment_MembersInjector, then
 * seven fields of this fragment through the static inject methods here. Picasso, AppbarModelBus
 * and DeveloperSettings each come from two separate providers, one for the base-class field and
 * one for this class's own field, so the two fields hold different objects whenever those
 * providers return different ones.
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

public final class UserNotificationsSettingsFragment_MembersInjector implements MembersInjector<UserNotificationsSettingsFragment> {
  /**
   * Feeds the fragment's own appBarModelBus field, while the lower-case appbarModelBusProvider
   * below feeds the base fragment's field.
   */
  private Provider<AppbarModelBus> appBarModelBusProvider;

  private Provider<AppbarModelBus> appbarModelBusProvider;

  private Provider<DeveloperSettings> developerSettingsProvider;

  /**
   * Feeds the fragment's own developerSettings field through the local injectDeveloperSettings,
   * while developerSettingsProvider feeds the base-class one.
   */
  private Provider<DeveloperSettings> developerSettingsProvider2;

  private Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;

  private Provider<BaseEpoxyModelAdapter> listViewAdapterProvider;

  private Provider<DisplayMetrics> mDisplayMetricsProvider;

  private Provider<ListPresenter> mListPresenterProvider;

  private Provider<Picasso> mPicassoInstanceProvider;

  /**
   * Feeds the base fragment's Picasso field, while mPicassoInstanceProvider feeds this fragment's
   * mPicassoInstance.
   */
  private Provider<Picasso> picassoInstanceProvider;

  /**
   * Arguments are matched to fields by position only, and three pairs share a type, so swapping,
   * say, the two Provider<Picasso> arguments would still compile but cross the wiring. No get() is
   * called here, so nothing is obtained until injectMembers runs.
   */
  public UserNotificationsSettingsFragment_MembersInjector(
      Provider<AppbarModelBus> appBarModelBusProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<DeveloperSettings> developerSettingsProvider2,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider,
      Provider<BaseEpoxyModelAdapter> listViewAdapterProvider,
      Provider<DisplayMetrics> mDisplayMetricsProvider,
      Provider<ListPresenter> mListPresenterProvider, Provider<Picasso> mPicassoInstanceProvider,
      Provider<Picasso> picassoInstanceProvider) {
    this.appBarModelBusProvider = appBarModelBusProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.developerSettingsProvider2 = developerSettingsProvider2;
    this.itemModelBusProvider = itemModelBusProvider;
    this.listViewAdapterProvider = listViewAdapterProvider;
    this.mDisplayMetricsProvider = mDisplayMetricsProvider;
    this.mListPresenterProvider = mListPresenterProvider;
    this.mPicassoInstanceProvider = mPicassoInstanceProvider;
    this.picassoInstanceProvider = picassoInstanceProvider;
  }

  /**
   * Base-class fields are written before this class's own fields, and get() is called exactly once
   * per provider on each injection.
   */
  @Override
  public void injectMembers(UserNotificationsSettingsFragment instance) {
    BaseFragment_MembersInjector.injectPicassoInstance(instance, this.picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, this.appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, this.developerSettingsProvider.get());
    // From here on the unqualified calls are this class's static setters, not
    // BaseFragment_MembersInjector's.
    injectMListPresenter(instance, this.mListPresenterProvider.get());
    injectMPicassoInstance(instance, this.mPicassoInstanceProvider.get());
    injectMDisplayMetrics(instance, this.mDisplayMetricsProvider.get());
    injectListViewAdapter(instance, this.listViewAdapterProvider.get());
    injectDeveloperSettings(instance, this.developerSettingsProvider2.get());
    injectAppBarModelBus(instance, this.appBarModelBusProvider.get());
    injectItemModelBus(instance, this.itemModelBusProvider.get());
  }

  /**
   * Each static setter writes one field directly, so the target field must be reachable from this
   * package rather than private.
   */
  public static void injectMListPresenter(UserNotificationsSettingsFragment instance,
      ListPresenter mListPresenter) {
    instance.mListPresenter = mListPresenter;
  }

  public static void injectMPicassoInstance(UserNotificationsSettingsFragment instance,
      Picasso mPicassoInstance) {
    instance.mPicassoInstance = mPicassoInstance;
  }

  public static void injectMDisplayMetrics(UserNotificationsSettingsFragment instance,
      DisplayMetrics mDisplayMetrics) {
    instance.mDisplayMetrics = mDisplayMetrics;
  }

  public static void injectListViewAdapter(UserNotificationsSettingsFragment instance,
      BaseEpoxyModelAdapter listViewAdapter) {
    instance.listViewAdapter = listViewAdapter;
  }

  /**
   * Shares its name with BaseFragment_MembersInjector.injectDeveloperSettings; injectMembers tells
   * them apart only by the class qualifier.
   */
  public static void injectDeveloperSettings(UserNotificationsSettingsFragment instance,
      DeveloperSettings developerSettings) {
    instance.developerSettings = developerSettings;
  }

  public static void injectAppBarModelBus(UserNotificationsSettingsFragment instance,
      AppbarModelBus appBarModelBus) {
    instance.appBarModelBus = appBarModelBus;
  }

  public static void injectItemModelBus(UserNotificationsSettingsFragment instance,
      ItemViewModel.ItemModelBus itemModelBus) {
    instance.itemModelBus = itemModelBus;
  }
}
