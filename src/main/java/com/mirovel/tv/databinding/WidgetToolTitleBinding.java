/*
 * Declares the views of the app bar title widget, together with the AppbarTitleViewModel that a
 * subclass binds to them. The views are the channel, data sheet and list title layouts, an item
 * image, the pageTitle, pageSubTitle and screenTitle views, and the enclosing frame.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetToolTitleBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout channelTitle;
    @NonNull
    public final android.widget.LinearLayout datasheetTitle;
    @NonNull
    public final android.widget.ImageView itemImage;
    @NonNull
    public final android.widget.LinearLayout listTitle;
    /**
     * These three title slots are typed as plain View, so code using them reaches only View
     * members without a cast.
     */
    @NonNull
    public final android.view.View pageSubTitle;
    @NonNull
    public final android.view.View pageTitle;
    @NonNull
    public final android.view.View screenTitle;
    @NonNull
    public final android.widget.FrameLayout toolTitle;
    // variables
    protected com.mirovel.tv.appbar.AppbarTitleViewModel mViewModel;

    /**
     * Assigns each passed view to its public final field; the subclass supplies them from its
     * bindings array.
     */
    protected WidgetToolTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout channelTitle, android.widget.LinearLayout datasheetTitle, android.widget.ImageView itemImage, android.widget.LinearLayout listTitle,
        android.view.View pageSubTitle, android.view.View pageTitle, android.view.View screenTitle, android.widget.FrameLayout toolTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelTitle = channelTitle;
        this.datasheetTitle = datasheetTitle;
        this.itemImage = itemImage;
        this.listTitle = listTitle;
        this.pageSubTitle = pageSubTitle;
        this.pageTitle = pageTitle;
        this.screenTitle = screenTitle;
        this.toolTitle = toolTitle;
    }

}
