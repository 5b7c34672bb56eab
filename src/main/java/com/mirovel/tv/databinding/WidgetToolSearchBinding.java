/*
 * Holds the app bar search widget's views, a search input and its frame, and the
 * AppbarSearchViewModel bound to them.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetToolSearchBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.ixrenex.widgets.forms.CompoundButtonFieldWidget inputSearch;
    @NonNull
    public final android.widget.FrameLayout toolSearch;
    // variables
    protected com.mirovel.tv.appbar.AppbarSearchViewModel mViewModel;

    /**
     * Stores the views given by the subclass, which casts them from bindings slots 1 and 0.
     */
    protected WidgetToolSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ixrenex.widgets.forms.CompoundButtonFieldWidget inputSearch, android.widget.FrameLayout toolSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputSearch = inputSearch;
        this.toolSearch = toolSearch;
    }

}
