package com.mirovel.tv.appframework;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

/**
 * getFragmentTag serves as the identifier, so SwipeRefreshFragment subclasses that do not override
 * it all share "SwipeRefreshFragment".
 */
public interface TaggedBaseFragment {

    /**
     * Subclasses should override this method.
     *
     * @return a string that uniquely identifies each fragment class.
     * Try to make sure each fragment returns a unique string.
     */
    String getFragmentTag();

    boolean shouldGoBack();

    void setupNavigationLayout(DrawerLayout navigationDrawer);

    /**
     * @return The appbar item view models for the fragment.
     */
    public List<? extends ItemViewModel> getAppbarViewModels();

}
