/*
 * Fills the injectable fields of a PhotoViewFragment from four Dagger providers. The three fields
 * declared through BaseFragment are set by BaseFragment_MembersInjector's static helpers, then the
 * fragment's own mPicasso is set by injectMPicasso.
 */
package com.mirovel.tv.appframework;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.developer.DeveloperSettings;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoViewFragment_MembersInjector
    implements MembersInjector<PhotoViewFragment> {
  private Provider<Picasso> picassoInstanceProvider;

  private Provider<AppbarModelBus> appbarModelBusProvider;

  private Provider<DeveloperSettings> developerSettingsProvider;

  /**
   * Kept apart from picassoInstanceProvider, so the base-class Picasso field and mPicasso each get
   * their own get() call. They hold one object only if the binding returns a shared instance.
   */
  private Provider<Picasso> mPicassoProvider;

  public PhotoViewFragment_MembersInjector(Provider<Picasso> picassoInstanceProvider,
      Provider<AppbarModelBus> appbarModelBusProvider,
      Provider<DeveloperSettings> developerSettingsProvider, Provider<Picasso> mPicassoProvider) {
    this.picassoInstanceProvider = picassoInstanceProvider;
    this.appbarModelBusProvider = appbarModelBusProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  @Override
  public void injectMembers(PhotoViewFragment instance) {
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, developerSettingsProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Static, so the field can be set without building an injector. It only assigns the reference,
   * with no null check.
   */
  public static void injectMPicasso(PhotoViewFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
