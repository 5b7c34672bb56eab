package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

/**
 * Binding for the group header of search results. It holds the chevron GroupingItemViewHolder
 * rotates, the title view and the ExpandableGroupViewModel that fills the title.
 */
public abstract class ModelSearchResultGroupingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemChevron;
    @NonNull
    public final DynamicSizeTextView itemTitle;
    protected ModelSearchResultGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemChevron
        , DynamicSizeTextView itemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemChevron = itemChevron;
        this.itemTitle = itemTitle;
    }
    @Nullable
    protected ExpandableGroupViewModel mViewModel;

}
