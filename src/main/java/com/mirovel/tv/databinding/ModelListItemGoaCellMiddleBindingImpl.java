/*
 * Binds a middle cell, whose root is a SimpleDataBindingWebView, by passing the view model's body
 * string to setHtmlContent. A new model via setViewModel, or a full invalidateAll, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then clears the flags and pushes the body.
 * Nothing is clickable here and nothing is observed.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.goads.GoaItemViewModel;

public class ModelListItemGoaCellMiddleBindingImpl extends ModelListItemGoaCellMiddleBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ModelListItemGoaCellMiddleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot with no id table, because the web view is the root and is found through
        // its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ModelListItemGoaCellMiddleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mirovel.tv.goads.SimpleDataBindingWebView) bindings[0]
            );
        this.dbWebView.setTag(null);
        setRootTag(root);
        // Every new binding starts fully invalid, so the first pass always sends the body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites a pending 0x1. The 0x3 mask still triggers on 0x2
                // alone, so the body is sent either way.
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
        // Only id 1 maps to the model; other ids report false and change nothing.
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
            // 0x1 records the model change, and the rebind request leads to executeBindings.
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
            // The flags are read and zeroed together under the lock, so a concurrent setter's bit
            // survives into the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBody = null;
        com.mirovel.tv.goads.GoaItemViewModel viewModel = mViewModel;

        // Any set bit re-sends the body. If no model is bound, setHtmlContent is called with null.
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
