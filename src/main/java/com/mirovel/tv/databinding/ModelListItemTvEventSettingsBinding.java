/*
 * Declares the views of a list row backed by a TVNotificationItemViewModel: a content container,
 * three text views, a start TextView and a remove image. The constructor only stores the views a
 * subclass hands it after mapping the layout, and mViewModel stays null until a subclass assigns
 * it.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.TVNotificationItemViewModel;

public abstract class ModelListItemTvEventSettingsBinding extends ViewDataBinding {

    public final android.widget.LinearLayout itemContent;
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemInfo;
    public final android.widget.TextView itemStart;
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemTime;
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemTitle;
    public final android.widget.ImageView remove;
    /**
     * Protected so the concrete binding can keep the model from its setter and read it during
     * binding and clicks.
     */
    protected TVNotificationItemViewModel mViewModel;

    protected ModelListItemTvEventSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout itemContent
        , com.mirovel.tv.widgets.DynamicSizeTextView itemInfo
        , android.widget.TextView itemStart
        , com.mirovel.tv.widgets.DynamicSizeTextView itemTime
        , com.mirovel.tv.widgets.DynamicSizeTextView itemTitle
        , android.widget.ImageView remove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContent = itemContent;
        this.itemInfo = itemInfo;
        this.itemStart = itemStart;
        this.itemTime = itemTime;
        this.itemTitle = itemTitle;
        this.remove = remove;
    }
}
