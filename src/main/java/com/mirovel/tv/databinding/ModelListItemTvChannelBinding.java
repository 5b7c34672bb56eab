/*
 * Declares the view references of a TV channel list row, together with the view model that a
 * concrete subclass binds into them. The views are a like checkbox and its frame, a logo, the
 * channel name, a chevron, a drag handle, a progress bar, the content layout and three program
 * text views. The constructor passes the root and local field count up to ViewDataBinding and
 * stores each reference unchanged; subclasses pick the views out of their mapped array.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ModelListItemTvChannelBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbLike;
    @NonNull
    public final ImageView channelLogo;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView channelName;
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final ImageView dragHandle;
    @NonNull
    public final com.mirovel.tv.widgets.BarProgressWidget durationBar;
    @NonNull
    public final FrameLayout flLike;
    @NonNull
    public final android.widget.LinearLayout itemContent;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView programAfterNext;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView programName;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView programNext;
    /**
     * Null until the subclass's setViewModel assigns it; the subclass's binding and click code
     * read the view model from this field.
     */
    protected com.mirovel.tv.lists.TVChannelItemViewModel mViewModel;

    protected ModelListItemTvChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox cbLike
        , ImageView channelLogo
        , com.mirovel.tv.widgets.DynamicSizeTextView channelName
        , ImageView chevron
        , ImageView dragHandle
        , com.mirovel.tv.widgets.BarProgressWidget durationBar
        , FrameLayout flLike
        , android.widget.LinearLayout itemContent
        , com.mirovel.tv.widgets.DynamicSizeTextView programAfterNext
        , com.mirovel.tv.widgets.DynamicSizeTextView programName
        , com.mirovel.tv.widgets.DynamicSizeTextView programNext
    ) {
        // _localFieldCount sizes the slots for the observable fields a subclass registers;
        // ModelListItemTvChannelBindingImpl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLike = cbLike;
        this.channelLogo = channelLogo;
        this.channelName = channelName;
        this.chevron = chevron;
        this.dragHandle = dragHandle;
        this.durationBar = durationBar;
        this.flLike = flLike;
        this.itemContent = itemContent;
        this.programAfterNext = programAfterNext;
        this.programName = programName;
        this.programNext = programNext;
    }
}
