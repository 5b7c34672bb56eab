/*
 * Binds a top cell, whose root is a SimpleDataBindingWebView, so that the view model's body string
 * reaches setHtmlContent. setViewModel or invalidateAll marks mDirtyFlags and asks for a rebind.
 * executeBindings snapshots and clears the flags, then sends the body. There is no click listener
 * and no observable field, so onFieldChange always returns false.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.goads.GoaItemViewModel;

public class ModelListItemGoaCellTopBindingImpl extends ModelListItemGoaCellTopBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ModelListItemGoaCellTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id lookups, because the root view is the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ModelListItemGoaCellTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mirovel.tv.goads.SimpleDataBindingWebView) bindings[0]
            );
        this.dbWebView.setTag(null);
        setRootTag(root);
        // Starts fully invalid, so the first pass pushes the body even if no model has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending 0x1. The 0x3 mask in executeBindings fires on 0x2
                // alone, so no update is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one recognized; anything else returns false.
        if (1 == variableId) {
            setViewModel((GoaItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GoaItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model bit, then requests a rebind so executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under one lock, so a setter that runs during the pass
            // leaves its bit for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBody = null;
        com.mirovel.tv.goads.GoaItemViewModel viewModel = mViewModel;

        // Either bit sends the body again. With no model, setHtmlContent gets null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.body
                    viewModelBody = viewModel.body;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.dbWebView.setHtmlContent(viewModelBody);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
