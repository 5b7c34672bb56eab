/*
 * Holds the view references for a list row with a like checkbox: the checkbox, a chevron, a
 * FrameLayout, a content container and title and distance texts, plus the LikeableItemViewModel
 * the row shows. The constructor only stores the views a subclass hands it after mapping the
 * layout; mViewModel stays null until it is assigned.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.LikeableItemViewModel;

public abstract class ModelListItemWLikeBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatCheckBox cbLike;
    public final android.widget.ImageView chevron;
    public final android.widget.FrameLayout flLike;
    public final android.widget.LinearLayout itemContent;
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemDistance;
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemTitle;
    /**
     * Protected so subclasses can store the model their setter receives and read it when binding.
     */
    protected LikeableItemViewModel mViewModel;

    protected ModelListItemWLikeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox cbLike
        , android.widget.ImageView chevron
        , android.widget.FrameLayout flLike
        , android.widget.LinearLayout itemContent
        , com.mirovel.tv.widgets.DynamicSizeTextView itemDistance
        , com.mirovel.tv.widgets.DynamicSizeTextView itemTitle
    ) {
        // _localFieldCount tells the superclass how many observable fields a subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLike = cbLike;
        this.chevron = chevron;
        this.flLike = flLike;
        this.itemContent = itemContent;
        this.itemDistance = itemDistance;
        this.itemTitle = itemTitle;
    }
}
