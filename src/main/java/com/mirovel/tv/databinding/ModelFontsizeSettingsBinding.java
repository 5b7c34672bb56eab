/*
 * Abstract holder for a settings row with a title, a sample text, an actionDefault text view and
 * two tinted image views for decreasing and increasing text size, plus the SimpleItemViewModel it
 * shows; the subclass supplies the views and binds them.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.TintedImageView;
import com.mirovel.tv.lists.SimpleItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelFontsizeSettingsBinding extends ViewDataBinding {

    public final DynamicSizeTextView actionDefault;

    public final TintedImageView decreaseTextSize;

    public final TintedImageView increaseTextSize;

    public final DynamicSizeTextView itemTitle;

    public final DynamicSizeTextView sampleText;

    protected SimpleItemViewModel mViewModel;

    /**
     * The five views arrive already found in the inflated layout and are kept as public final
     * fields so they can be reached directly.
     */
    protected ModelFontsizeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, DynamicSizeTextView actionDefault, TintedImageView decreaseTextSize, TintedImageView increaseTextSize, DynamicSizeTextView itemTitle, DynamicSizeTextView sampleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDefault = actionDefault;
        this.decreaseTextSize = decreaseTextSize;
        this.increaseTextSize = increaseTextSize;
        this.itemTitle = itemTitle;
        this.sampleText = sampleText;
    }
}
