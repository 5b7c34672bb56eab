package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the itemDates and itemPlace views of a movie screening row and the MovieScreeningViewModel
 * they show, which may be null.
 */
public abstract class ModelMovieScreeningEcoBinding extends ViewDataBinding {
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemDates;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemPlace;
    protected ModelMovieScreeningEcoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mirovel.tv.widgets.DynamicSizeTextView itemDates
        , com.mirovel.tv.widgets.DynamicSizeTextView itemPlace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDates = itemDates;
        this.itemPlace = itemPlace;
    }
    @Nullable
    protected com.mirovel.tv.details.datasheet.MovieScreeningViewModel mViewModel;

}
