/*
 * Declares the six views of a cinema event row and the bound CinemaEventItemViewModel. A subclass
 * locates the views and hands them to the protected constructor, which stores each one in a final
 * public field so that binding code and callers can reach them directly.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.details.programs.CinemaEventItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelListItemCinemaEventEcoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final LinearLayout itemContent;
    @NonNull
    public final TextView itemDate;
    @NonNull
    public final DynamicSizeTextView itemDates;
    @NonNull
    public final DynamicSizeTextView itemInfo;
    @NonNull
    public final DynamicSizeTextView itemTitle;
    /**
     * Written by the subclass's setViewModel, then read during each binding pass and on every
     * click.
     */
    @Bindable
    protected CinemaEventItemViewModel mViewModel;

    protected ModelListItemCinemaEventEcoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView chevron
        , LinearLayout itemContent
        , TextView itemDate
        , DynamicSizeTextView itemDates
        , DynamicSizeTextView itemInfo
        , DynamicSizeTextView itemTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chevron = chevron;
        this.itemContent = itemContent;
        this.itemDate = itemDate;
        this.itemDates = itemDates;
        this.itemInfo = itemInfo;
        this.itemTitle = itemTitle;
    }
}
