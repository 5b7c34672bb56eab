/*
 * Fills a UserSettingsFragment's injected fields from four Dagger providers. The constructor
 * stores the providers and asserts each is non-null when assertions are enabled. injectMembers
 * asks each provider for a value at injection time, passes the first three to
 * BaseFragment_MembersInjector for the inherited fields, and sets settingsStore through
 * injectSettingsStore.
 */
package com.mirovel.tv.users;

import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.BaseFragment_MembersInjector;
import com.mirovel.tv.developer.DeveloperSettings;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingsFragment_MembersInjector implements MembersInjector<UserSettingsFragment> {
  private final Provider<Picasso> picassoInstanceProvider;

  private final Provider<AppbarModelBus> appbarModelBusProvider;

  private final Provider<DeveloperSettings> developerSettingsProvider;

  private final Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider;

  public UserSettingsFragment_MembersInjector(Provider<Picasso> picassoInstanceProvider, Provider<AppbarModelBus> appbarModelBusProvider, Provider<DeveloperSettings> developerSettingsProvider, Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider) {
    assert picassoInstanceProvider != null;
    this.picassoInstanceProvider = picassoInstanceProvider;
    assert appbarModelBusProvider != null;
    this.appbarModelBusProvider = appbarModelBusProvider;
    assert developerSettingsProvider != null;
    this.developerSettingsProvider = developerSettingsProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  /**
   * Static factory that only forwards all four providers to the constructor, in the same order.
   */
  public static MembersInjector<UserSettingsFragment> create(Provider<Picasso> picassoInstanceProvider, Provider<AppbarModelBus> appbarModelBusProvider, Provider<DeveloperSettings> developerSettingsProvider, Provider<SharedKeyValueStore<String, Object>> settingsStoreProvider) {
    return new UserSettingsFragment_MembersInjector(picassoInstanceProvider, appbarModelBusProvider, developerSettingsProvider, settingsStoreProvider);
  }

  @Override
  public void injectMembers(UserSettingsFragment instance) {
    // Base class fields are filled before this class's own field. Each provider is queried once
    // per injectMembers call.
    BaseFragment_MembersInjector.injectPicassoInstance(instance, picassoInstanceProvider.get());
    BaseFragment_MembersInjector.injectAppbarModelBus(instance, appbarModelBusProvider.get());
    BaseFragment_MembersInjector.injectDeveloperSettings(instance, developerSettingsProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
  }

  /**
   * Static, so the settingsStore field can be set without an injector instance. It writes the
   * package-visible field directly, with no null check.
   */
  public static void injectSettingsStore(UserSettingsFragment instance,
      SharedKeyValueStore<String, Object> settingsStore) {
    instance.settingsStore = settingsStore;
  }
}
