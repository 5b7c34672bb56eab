/*
 * Declares the single RecyclerView and the nullable view model of the section button bar; the view
 * is final and set once by the constructor, while mViewModel is left for a subclass to store.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.tv.details.datasheet.SectionButtonBarViewModel;

/**
 * Binding for the section button bar: a RecyclerView, rvMainContent, into which
 * SectionButtonBarViewModel puts its section buttons.
 */
public abstract class ModelSectionButtonbarBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvMainContent;
    protected ModelSectionButtonbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvMainContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMainContent = rvMainContent;
    }
    /**
     * Null until a subclass sets it; nothing in this class reads it.
     */
    @Nullable
    protected SectionButtonBarViewModel mViewModel;

}
