/*
 * Declares the view references of a channel settings row, together with the view model that a
 * concrete subclass binds into them. The views are a logo, the channel name, an order text,
 * order-up and order-down images, a remove frame, a like frame and the content layout. The
 * constructor hands the root and local field count to ViewDataBinding and stores each reference as
 * given.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ModelListItemTvChannelSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView channelLogo;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView channelName;
    @NonNull
    public final FrameLayout flLike;
    @NonNull
    public final android.widget.LinearLayout itemContent;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView order;
    @NonNull
    public final com.ixrenex.widgets.TintedImageView orderDown;
    @NonNull
    public final com.ixrenex.widgets.TintedImageView orderUp;
    @NonNull
    public final FrameLayout remove;
    /**
     * Uses the same TVChannelItemViewModel type as the plain channel row; null until a subclass
     * assigns it.
     */
    protected com.mirovel.tv.lists.TVChannelItemViewModel mViewModel;

    protected ModelListItemTvChannelSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView channelLogo
        , com.mirovel.tv.widgets.DynamicSizeTextView channelName
        , FrameLayout flLike
        , android.widget.LinearLayout itemContent
        , com.mirovel.tv.widgets.DynamicSizeTextView order
        , com.ixrenex.widgets.TintedImageView orderDown
        , com.ixrenex.widgets.TintedImageView orderUp
        , FrameLayout remove
    ) {
        // _localFieldCount sizes the slots a subclass can register for observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.channelLogo = channelLogo;
        this.channelName = channelName;
        this.flLike = flLike;
        this.itemContent = itemContent;
        this.order = order;
        this.orderDown = orderDown;
        this.orderUp = orderUp;
        this.remove = remove;
    }
}
