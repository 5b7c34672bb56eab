/*
 * Dagger members injector that fills UserProfileFragment's @Inject fields from six providers.
 * create or the constructor captures the providers. injectMembers calls get() on each provider and
 * writes the results: first the three fields declared in the base fragment, through
 * BaseFragment_MembersInjector, then the fragment's own controller, settings and presenter. The
 * static inject methods each write a single field and can be called on their own.
 */
package com.mirovel.tv.users;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.developer.DeveloperSettings;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  /**
   * Feeds the fragment's own developerSettings field, while developerSettingsProvider feeds the
   * base fragment's field of the same name.
   */
  private Provider<DeveloperSettings> fragmentDeveloperSettingsProvider;
  
  private Provider<BaseEpoxyController> profileViewControllerProvider;
  
  private Provider<UserPresenter> userPresenterProvider;
  
  private Provider<Picasso> picassoInstanceProvider;
  
  private Provider<AppbarModelBus> appbarModelBusProvider;
  
  private Provider<DeveloperSettings> developerSettingsProvider;
  
  public UserProfileFragment_MembersInjector(
      Provider<DeveloperSettings> fragmentDeveloperSettingsProvider,
      Provider<BaseEpoxyController> profileViewControllerProvider,
      Provider<UserPresenter> userPresenterProvider, Provider<Picasso> picassoInstanceProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    this.fragmentDeveloperSettingsProvider = fragmentDeveloperSettingsProvider;
    this.profileViewControllerProvider = profileViewControllerProvider;
    this.userPresenterProvider = userPresenterProvider;
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<DeveloperSettings> fragmentDeveloperSettingsProvider,
      Provider<BaseEpoxyController> profileViewControllerProvider,
      Provider<UserPresenter> userPresenterProvider, Provider<Picasso> picassoInstanceProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> developerSettingsProvider) {
    return new UserProfileFragment_MembersInjector(fragmentDeveloperSettingsProvider,
        profileViewControllerProvider, userPresenterProvider, picassoInstanceProvider,
        appbarModelBusProvider, developerSettingsProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // Base-class fields are written before the subclass's. Each provider is asked once per call,
    // so every injection receives whatever instance its provider supplies at that moment.
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, developerSettingsProvider.get());
    injectProfileViewController(instance, profileViewControllerProvider.get());
    injectDeveloperSettings(instance, fragmentDeveloperSettingsProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  public static void injectProfileViewController(UserProfileFragment instance,
      BaseEpoxyController profileViewController) {
    instance.profileViewController = profileViewController;
  }

  public static void injectDeveloperSettings(UserProfileFragment instance,
      DeveloperSettings developerSettings) {
    instance.developerSettings = developerSettings;
  }

  public static void injectUserPresenter(UserProfileFragment instance, UserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
