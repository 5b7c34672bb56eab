/*
 * Dagger subcomponent for user screens that injects UserProfileFragment and UserSettingsFragment
 * from the UserModule bindings.
 */
package com.mirovel.tv.users.di;

import com.mirovel.tv.details.di.DetailComponent;
import com.mirovel.tv.details.di.DetailModule;
import com.mirovel.tv.lists.di.ListComponent;
import com.mirovel.tv.lists.di.ListModule;
import com.mirovel.tv.users.UserProfileFragment;
import com.mirovel.tv.users.UserSettingsFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {UserModule.class})
public interface UserComponent {
    void inject(UserProfileFragment aFragment);
    void inject(UserSettingsFragment aFragment);

    // Subcomponents created through plus() can use this component's bindings, including those from
    // UserModule.
    ListComponent plus(ListModule aListModule);
    DetailComponent plus(DetailModule aDetailModule);
}
