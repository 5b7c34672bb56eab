/*
 * Fills a ListFragment's injected fields from twelve Dagger providers, one value per field.
 * injectMembers first sets the three fields that belong to the base fragment through
 * BaseFragment_MembersInjector, then the nine fields declared on the list fragment through the
 * static setters below. Picasso, AppbarModelBus and DeveloperSettings each appear twice, once for
 * a base-fragment field and once for a list-fragment field. Each pair of providers is therefore
 * asked separately, and may yield the same or different objects depending on how they are scoped.
 */
package com.mirovel.tv.lists;

import android.util.DisplayMetrics;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.expandable.GroupedListAdapter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<AppbarModelBus> appBarModelBusProvider;

  /**
   * Feeds the base-fragment AppbarModelBus field, while appBarModelBusProvider above feeds
   * ListFragment's own appBarModelBus field of nearly the same name.
   */
  private final Provider<AppbarModelBus> appbarModelBusProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  /**
   * Feeds ListFragment's developerSettings field, while developerSettingsProvider feeds the
   * base-fragment one.
   */
  private final Provider<DeveloperSettings> developerSettingsProvider2;

  private final Provider<GoaLoader> goaLoaderProvider;

  private final Provider<GroupedListAdapter> groupedListAdapterProvider;

  private final Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;

  private final Provider<BaseEpoxyModelAdapter> listViewAdapterProvider;

  private final Provider<DisplayMetrics> mDisplayMetricsProvider;

  private final Provider<ListPresenter> mListPresenterProvider;

  private final Provider<Picasso> mPicassoInstanceProvider;

  /**
   * Feeds the base-fragment Picasso field, while mPicassoInstanceProvider feeds ListFragment's
   * mPicassoInstance.
   */
  private final Provider<Picasso> picassoInstanceProvider;

  /**
   * Arguments are matched purely by position. Three types occur twice, so swapping two arguments
   * of the same type would still compile but wire each field to the other provider.
   */
  public ListFragment_MembersInjector(Provider<Picasso> picassoInstanceProvider, Provider<AppbarModelBus> appbarModelBusProvider, Provider<DeveloperSettings> developerSettingsProvider, Provider<ListPresenter> mListPresenterProvider, Provider<Picasso> mPicassoInstanceProvider, Provider<DisplayMetrics> mDisplayMetricsProvider, Provider<GroupedListAdapter> groupedListAdapterProvider, Provider<DeveloperSettings> developerSettingsProvider2, Provider<ItemViewModel.ItemModelBus> itemModelBusProvider, Provider<AppbarModelBus> appBarModelBusProvider, Provider<BaseEpoxyModelAdapter> listViewAdapterProvider, Provider<GoaLoader> goaLoaderProvider) {
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.mListPresenterProvider = mListPresenterProvider;
    this.mPicassoInstanceProvider = mPicassoInstanceProvider;
    this.mDisplayMetricsProvider = mDisplayMetricsProvider;
    this.groupedListAdapterProvider = groupedListAdapterProvider;
    this.developerSettingsProvider2 = developerSettingsProvider2;
    this.itemModelBusProvider = itemModelBusProvider;
    this.appBarModelBusProvider = appBarModelBusProvider;
    this.listViewAdapterProvider = listViewAdapterProvider;
    this.goaLoaderProvider = goaLoaderProvider;
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // Base-fragment fields are set before the subclass fields, and each provider's get() is called
    // exactly once per injectMembers call.
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, developerSettingsProvider.get());
    // From here on, only fields declared on ListFragment itself are written.
    injectMListPresenter(instance, mListPresenterProvider.get());
    injectMPicassoInstance(instance, mPicassoInstanceProvider.get());
    injectMDisplayMetrics(instance, mDisplayMetricsProvider.get());
    injectGroupedListAdapter(instance, groupedListAdapterProvider.get());
    injectDeveloperSettings(instance, developerSettingsProvider2.get());
    injectItemModelBus(instance, itemModelBusProvider.get());
    injectAppBarModelBus(instance, appBarModelBusProvider.get());
    injectListViewAdapter(instance, listViewAdapterProvider.get());
    injectGoaLoader(instance, goaLoaderProvider.get());
  }

  /**
   * The static setters assign fields directly, so every target field must stay visible to this
   * package. They also let a caller set one field alone without building the injector.
   */
  public static void injectMListPresenter(ListFragment instance, ListPresenter mListPresenter) {
    instance.mListPresenter = mListPresenter;
  }

  public static void injectMPicassoInstance(ListFragment instance, Picasso mPicassoInstance) {
    instance.mPicassoInstance = mPicassoInstance;
  }

  public static void injectMDisplayMetrics(ListFragment instance, DisplayMetrics mDisplayMetrics) {
    instance.mDisplayMetrics = mDisplayMetrics;
  }

  public static void injectGroupedListAdapter(ListFragment instance,
      GroupedListAdapter groupedListAdapter) {
    instance.groupedListAdapter = groupedListAdapter;
  }

  public static void injectDeveloperSettings(ListFragment instance,
      DeveloperSettings developerSettings) {
    instance.developerSettings = developerSettings;
  }

  public static void injectItemModelBus(ListFragment instance, ItemViewModel.ItemModelBus itemModelBus) {
    instance.itemModelBus = itemModelBus;
  }

  public static void injectAppBarModelBus(ListFragment instance, AppbarModelBus appBarModelBus) {
    instance.appBarModelBus = appBarModelBus;
  }

  public static void injectListViewAdapter(ListFragment instance,
      BaseEpoxyModelAdapter listViewAdapter) {
    instance.listViewAdapter = listViewAdapter;
  }

  public static void injectGoaLoader(ListFragment instance, GoaLoader goaLoader) {
    instance.goaLoader = goaLoader;
  }
}
