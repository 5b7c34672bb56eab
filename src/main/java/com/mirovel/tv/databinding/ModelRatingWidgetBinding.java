/*
 * Declares the views and view-model slot that ModelRatingWidgetBindingImpl fills: the three views
 * are final and set once by the constructor, while mViewModel stays null until setViewModel stores
 * one and schedules a rebind.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.materialratingbar.MaterialRatingBar;
import com.mirovel.tv.details.datasheet.VotingViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

/**
 * Binding for the rating row: the container llRating, the rating bar widgetRating and the vote
 * count itemVoteCount, backed by a VotingViewModel.
 */
public abstract class ModelRatingWidgetBinding extends ViewDataBinding {
    @NonNull
    public final DynamicSizeTextView itemVoteCount;
    @NonNull
    public final LinearLayout llRating;
    @NonNull
    public final MaterialRatingBar widgetRating;
    /**
     * The parameter order (vote count, container, bar) is the order in which the subclass passes
     * slots 2, 0 and 1, so reordering it here would put views in the wrong fields.
     */
    protected ModelRatingWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DynamicSizeTextView itemVoteCount
        , LinearLayout llRating
        , MaterialRatingBar widgetRating
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemVoteCount = itemVoteCount;
        this.llRating = llRating;
        this.widgetRating = widgetRating;
    }
    @Nullable
    protected VotingViewModel mViewModel;

}
