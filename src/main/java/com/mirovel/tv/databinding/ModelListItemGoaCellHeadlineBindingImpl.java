/*
 * Binds a headline cell whose whole layout is a DataBindingWebView by handing the view model's
 * body string to setHtmlContent. setViewModel and invalidateAll set dirty bits and request a
 * rebind, and executeBindings consumes those bits in one pass. This row has no click handling and
 * no observable fields.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.goads.GoaItemViewModel;

public class ModelListItemGoaCellHeadlineBindingImpl extends ModelListItemGoaCellHeadlineBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ModelListItemGoaCellHeadlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot and no id table, because the root view is the web view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ModelListItemGoaCellHeadlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mirovel.tv.widgets.DataBindingWebView) bindings[0]
            );
        // The tag that mapBindings used to find the web view is cleared once the view has been
        // captured.
        this.dbWebView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x2 is assigned outright. The 0x3 mask in executeBindings
                // accepts it alone, so dropping a pending 0x1 loses nothing.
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
        // Id 1 is the only variable; any other id returns false, and a wrong type under id 1
        // throws a ClassCastException.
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
            // Bit 0x1 marks a new model, and requestRebind then schedules executeBindings to push
            // the new body.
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
            // The flags are taken and cleared under the lock, so a setViewModel that arrives
            // mid-pass starts another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBody = null;
        com.mirovel.tv.goads.GoaItemViewModel viewModel = mViewModel;

        // Either bit sends the body again. Without a model, setHtmlContent receives null.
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
