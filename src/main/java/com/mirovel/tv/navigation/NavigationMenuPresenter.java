package com.mirovel.tv.navigation;

import rx.Observable;

/**
 * Presenter of the navigation drawer: it turns the view's menu resource into drawer row models.
 * Unlike the AppMvp presenters, attaching the view does not read the menu; the host calls
 * {@link #initialize()} when its drawer list is laid out.
 */
public interface NavigationMenuPresenter {

    void setView(MvpNavigationView view);

    /**
     * Reads the view's menu resource. The view is told onUpdateStarted, then onUpdateFinished
     * (with the error if the menu could not be read) and, on success, onModelReady.
     */
    void initialize();

    void resume();

    void pause();

    /**
     * Releases the view and the menu read; the presenter is not used again.
     */
    void destroy();

    /**
     * New, unselected row models for the menu items read by {@link #initialize()}, in menu order,
     * on each subscription. Empty before the menu was read.
     */
    Observable<NavigationMenu$NavigationMenuModel_> getMenuItemStream();
}
