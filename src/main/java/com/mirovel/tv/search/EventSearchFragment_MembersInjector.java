/*
 * Fills an EventSearchFragment's injected fields from five Dagger providers. injectMembers first
 * sets the three fields declared on the base fragment (Picasso, the app-bar bus and developer
 * settings) through BaseFragment_MembersInjector. It then sets the fragment's own form controller
 * and developer settings through the static inject methods below. Each provider's get() is called
 * once per injection.
 */
package com.mirovel.tv.search;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.developer.DeveloperSettings;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventSearchFragment_MembersInjector implements MembersInjector<EventSearchFragment> {
  private final Provider<Picasso> picassoInstanceProvider;

  private final Provider<AppbarModelBus> appbarModelBusProvider;

  /**
   * Supplies the DeveloperSettings field declared on the base fragment; the subclass declares a
   * field of the same type, so it has its own provider in developerSettingsProvider and its own
   * get() call.
   */
  private final Provider<DeveloperSettings> baseFragmentDeveloperSettingsProvider;

  private final Provider<BaseEpoxyController> formViewControllerProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  public EventSearchFragment_MembersInjector(Provider<Picasso> picassoInstanceProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> baseFragmentDeveloperSettingsProvider,
      Provider<BaseEpoxyController> formViewControllerProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.baseFragmentDeveloperSettingsProvider = baseFragmentDeveloperSettingsProvider;
    this.formViewControllerProvider = formViewControllerProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public void injectMembers(EventSearchFragment instance) {
    // The base-class fields are set before the subclass's own fields.
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, baseFragmentDeveloperSettingsProvider.get());
    injectFormViewController(instance, formViewControllerProvider.get());
    injectDeveloperSettings(instance, developerSettingsProvider.get());
  }

  /**
   * Static so any injector can set the field directly; it assigns a non-private field, so callers
   * must be in this package.
   */
  public static void injectFormViewController(EventSearchFragment instance,
      BaseEpoxyController formViewController) {
    instance.formViewController = formViewController;
  }

  public static void injectDeveloperSettings(EventSearchFragment instance,
      DeveloperSettings developerSettings) {
    instance.developerSettings = developerSettings;
  }
}
