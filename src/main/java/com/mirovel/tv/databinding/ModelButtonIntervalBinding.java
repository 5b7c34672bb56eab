/*
 * Holds the image and time views of an interval button plus its IconTextViewModel variable, for a
 * subclass that maps the layout and binds the model to them.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelButtonIntervalBinding extends ViewDataBinding {
    @NonNull
    public final com.ixrenex.widgets.TintedImageView itemImage;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemTime;

    @Nullable
    protected com.mirovel.tv.lists.IconTextViewModel mViewModel;

    protected ModelButtonIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixrenex.widgets.TintedImageView itemImage
        , com.mirovel.tv.widgets.DynamicSizeTextView itemTime
        ) {
        // _localFieldCount tells the base binding how many observable slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.itemTime = itemTime;
    }
}
