/*
 * Abstract holder for a layout with two text views, one for the day and one for the time, plus the
 * EventDateViewModel whose strings the subclass binds into them.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelEventScreeningBinding extends ViewDataBinding {

    public final DynamicSizeTextView dayText;

    public final DynamicSizeTextView timeText;

    protected EventDateViewModel mViewModel;

    /**
     * The two views arrive already found in the inflated layout and are only stored here.
     */
    protected ModelEventScreeningBinding(Object _bindingComponent, View _root, int _localFieldCount, DynamicSizeTextView dayText, DynamicSizeTextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayText = dayText;
        this.timeText = timeText;
    }
}
