/*
 * Dagger subcomponent, configured by ListModule, that fills the injected members of the list
 * fragment and of the notifications and favorites settings fragments.
 */
package com.mirovel.tv.lists.di;

import com.mirovel.tv.lists.ListFragment;
import com.mirovel.tv.users.UserFavoritesSettingsFragment;
import com.mirovel.tv.users.UserNotificationsSettingsFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ListModule.class)
public interface ListComponent {

    void inject(ListFragment listFragment);

    void inject(UserNotificationsSettingsFragment settingsFragment);

    void inject(UserFavoritesSettingsFragment settingsFragment);
}
