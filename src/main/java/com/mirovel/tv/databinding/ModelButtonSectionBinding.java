/*
 * Holds the icon frame, icon image and section text views of a section button together with its
 * SectionViewModel, for a subclass that maps the layout and binds the model to those views.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelButtonSectionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flIcon;
    @NonNull
    public final com.ixrenex.widgets.TintedImageView itemImage;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView sectionText;

    @Nullable
    protected com.mirovel.tv.details.sections.SectionViewModel mViewModel;

    protected ModelButtonSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flIcon
        , com.ixrenex.widgets.TintedImageView itemImage
        , com.mirovel.tv.widgets.DynamicSizeTextView sectionText
        ) {
        // The views arrive already mapped from the layout; this class only stores them and passes
        // the slot count on.
        super(_bindingComponent, _root, _localFieldCount);
        this.flIcon = flIcon;
        this.itemImage = itemImage;
        this.sectionText = sectionText;
    }
}
