/*
 * Dagger subcomponent that injects a LoginFragment from the PortPassModule bindings.
 */
package com.mirovel.tv.users.di;

import com.mirovel.tv.users.LoginFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {PortPassModule.class})
public interface PortPassComponent {
    void inject(LoginFragment loginFragment);
}
