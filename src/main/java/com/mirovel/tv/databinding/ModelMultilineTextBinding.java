package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the itemText view of a text block and the MultilineTextItemViewModel that fills it with
 * HTML-rendered text when it binds.
 */
public abstract class ModelMultilineTextBinding extends ViewDataBinding {
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemText;
    protected ModelMultilineTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mirovel.tv.widgets.DynamicSizeTextView itemText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemText = itemText;
    }
    @Nullable
    protected com.mirovel.tv.details.datasheet.MultilineTextItemViewModel mViewModel;

}
