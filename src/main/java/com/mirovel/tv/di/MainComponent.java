/*
 * Declares a component that takes ApplicationComponent as a dependency and uses ActivityModule and
 * MainModule. Its plus methods each take a module and return a child component built on this
 * graph. Its getters expose presenters, controllers, the permission helper and the app-bar bus to
 * code holding this component.
 */
package com.mirovel.tv.di;

import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appbar.AppbarViewController;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;
import com.mirovel.tv.navigation.NavigationMenu;
import com.mirovel.tv.navigation.NavigationMenuPresenter;
import com.mirovel.tv.users.PortPassPresenter;
import com.mirovel.tv.users.di.PortPassComponent;
import com.mirovel.tv.users.di.PortPassModule;
import com.mirovel.tv.users.di.UserComponent;
import com.mirovel.tv.users.di.UserModule;

import dagger.Component;

/**
 * As a component dependency, ApplicationComponent contributes only what its own methods expose,
 * such as context(), settingsStore() and jsonSerializer(); nothing else bound in its modules is
 * visible here.
 */
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class,
                MainModule.class})
public interface MainComponent {

    PortPassComponent plus(PortPassModule passModule);

    PortPassPresenter portPassPresenter();

    ScreenComponent plus(ScreenModule screenModule);

    UserComponent plus(UserModule userModule);

    PermissionInteraction permissionInteraction();

    NavigationMenuPresenter navigationMenuPresenter();

    AppbarViewController appbarViewController();

    NavigationMenu.NavigationMenuController navigationMenuItemController();

    AppbarModelBus appbarModelBus();

}
