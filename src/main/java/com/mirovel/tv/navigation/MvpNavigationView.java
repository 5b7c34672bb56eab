package com.mirovel.tv.navigation;

import androidx.annotation.MenuRes;

import com.mirovel.tv.appframework.AppMvp;

/**
 * The screen that hosts the navigation drawer. Its {@link NavigationMenuPresenter} reads the menu
 * resource it names and reports the reading through onUpdateStarted, onUpdateFinished and
 * onModelReady.
 */
public interface MvpNavigationView extends AppMvp.LongTaskBaseView {

    /**
     * @return the menu resource the drawer items are read from
     */
    @MenuRes
    int getMenuResource();
}
