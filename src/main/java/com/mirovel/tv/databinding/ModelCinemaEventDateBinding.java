/*
 * Holds the single time text view of a cinema event date row and its EventDateViewModel, for a
 * subclass that maps the layout and fills in the text.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelCinemaEventDateBinding extends ViewDataBinding {
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView timeText;

    @Nullable
    protected com.mirovel.tv.details.programs.EventDateViewModel mViewModel;

    protected ModelCinemaEventDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mirovel.tv.widgets.DynamicSizeTextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
    }
}
