/*
 * Fills the dependency fields of a LoginFragment from ten Providers passed to the constructor,
 * following Dagger's MembersInjector contract. injectMembers takes one value from each Provider
 * per call. It first hands three of them to the BaseFragment_MembersInjector helpers, which set
 * base-class fields, then assigns the other seven through the static inject methods below. Each
 * static method can also be called on its own to set a single field on an instance.
 */
package com.mirovel.tv.users;

import android.util.DisplayMetrics;

import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private Provider<Picasso> picassoInstanceProvider;

  private Provider<AppbarModelBus> appbarModelBusProvider;

  private Provider<DeveloperSettings> developerSettingsProvider;

  private Provider<PortPassPresenter> portPassPresenterProvider;

  private Provider<BaseEpoxyController> loginViewControllerProvider;

  /**
   * Kept apart from developerSettingsProvider: this one feeds LoginFragment's own
   * developerSettings field, while the first goes to the base-class setter.
   */
  private Provider<DeveloperSettings> developerSettingsProvider2;

  private Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider;

  private Provider<DisplayMetrics> displayMetricsProvider;

  private Provider<GoaLoader> goaLoaderProvider;

  private Provider<ItemViewModel.ItemModelBus> itemModelBusProvider;

  /**
   * Only stores the providers and never calls get() here, so values are produced when
   * injectMembers runs, once per injection.
   */
  public LoginFragment_MembersInjector(Provider<Picasso> picassoInstanceProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> developerSettingsProvider,
      Provider<PortPassPresenter> portPassPresenterProvider,
      Provider<BaseEpoxyController> loginViewControllerProvider,
      Provider<DeveloperSettings> developerSettingsProvider2,
      Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<GoaLoader> goaLoaderProvider,
      Provider<ItemViewModel.ItemModelBus> itemModelBusProvider) {
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.portPassPresenterProvider = portPassPresenterProvider;
    this.loginViewControllerProvider = loginViewControllerProvider;
    this.developerSettingsProvider2 = developerSettingsProvider2;
    this.settingsStoreProvider = settingsStoreProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.goaLoaderProvider = goaLoaderProvider;
    this.itemModelBusProvider = itemModelBusProvider;
  }

  /**
   * Calls get() on every provider exactly once, in a fixed order: base-class fields first, then
   * this fragment's fields. An exception from any Provider stops the sequence and leaves the later
   * fields unassigned.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    // These three helpers write fields declared on the base fragment, so they take values from the
    // first three providers.
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, developerSettingsProvider.get());
    injectPortPassPresenter(instance, portPassPresenterProvider.get());
    injectLoginViewController(instance, loginViewControllerProvider.get());
    // Uses the second DeveloperSettings provider, while the first one's value went to the
    // base-class setter above, so the two fields can receive different instances.
    injectDeveloperSettings(instance, developerSettingsProvider2.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
    injectGoaLoader(instance, goaLoaderProvider.get());
    injectItemModelBus(instance, itemModelBusProvider.get());
  }

  /**
   * Each static inject method assigns one field directly with no null check, so passing null
   * leaves that field null.
   */
  public static void injectPortPassPresenter(LoginFragment instance,
      PortPassPresenter portPassPresenter) {
    instance.portPassPresenter = portPassPresenter;
  }

  public static void injectLoginViewController(LoginFragment instance,
      BaseEpoxyController loginViewController) {
    instance.loginViewController = loginViewController;
  }

  public static void injectDeveloperSettings(LoginFragment instance,
      DeveloperSettings developerSettings) {
    instance.developerSettings = developerSettings;
  }

  public static void injectSettingsStore(LoginFragment instance,
      SharedKeyValueStore<String, Object> settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectDisplayMetrics(LoginFragment instance, DisplayMetrics displayMetrics) {
    instance.displayMetrics = displayMetrics;
  }

  public static void injectGoaLoader(LoginFragment instance, GoaLoader goaLoader) {
    instance.goaLoader = goaLoader;
  }

  public static void injectItemModelBus(LoginFragment instance,
      ItemViewModel.ItemModelBus itemModelBus) {
    instance.itemModelBus = itemModelBus;
  }
}
