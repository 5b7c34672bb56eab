/*
 * Abstract binding for a TV screening row with a dates text view and a place text view, plus a
 * TVScreeningViewModel the subclass reads when binding. The constructor keeps the views it
 * receives in public final fields.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelTvScreeningEcoBinding extends ViewDataBinding {
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemDates;
    @NonNull
    public final com.mirovel.tv.widgets.DynamicSizeTextView itemPlace;
    protected ModelTvScreeningEcoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mirovel.tv.widgets.DynamicSizeTextView itemDates
        , com.mirovel.tv.widgets.DynamicSizeTextView itemPlace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDates = itemDates;
        this.itemPlace = itemPlace;
    }
    @Nullable
    protected com.mirovel.tv.details.datasheet.TVScreeningViewModel mViewModel;

}
