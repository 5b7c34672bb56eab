/*
 * Abstract holder for a list row with a chevron image, a LinearLayout for the item content and a
 * title text view, kept together with the ItemWithGoaCellViewModel a subclass binds into them.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemBinding extends ViewDataBinding {

    public final ImageView chevron;

    public final LinearLayout itemContent;

    public final DynamicSizeTextView itemTitle;

    protected ItemWithGoaCellViewModel mViewModel;

    /**
     * The views arrive already found in the layout; the constructor only stores them.
     */
    protected ModelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chevron, LinearLayout itemContent, DynamicSizeTextView itemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chevron = chevron;
        this.itemContent = itemContent;
        this.itemTitle = itemTitle;
    }
}
