/*
 * Binds a GoaItemViewModel to a single web view that is also the root, passing the model's body
 * string to setHtmlContent. setViewModel (bit 0x1) and invalidateAll (bit 0x2) both make the next
 * executeBindings push the body again, after the bits are copied and cleared under the lock.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ModelMainGoaBindingImpl extends ModelMainGoaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-mapped views, so mapBindings fills one slot, holding the root
        // itself.
        sViewsWithIds = null;
    }

    public ModelMainGoaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ModelMainGoaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mirovel.tv.goads.HiddenGoaDataBindingWebView) bindings[0]
            );
        // The tag is reset to null once the web view has been mapped into the bindings array.
        this.dbWebView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the web view receives setHtmlContent(null) even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            // Only variable id 1 is accepted; any other id returns false.
            setViewModel((com.mirovel.tv.goads.GoaItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.goads.GoaItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls under mask 0x3, so the next pass rewrites the body.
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
            // Copying and clearing under the lock keeps a concurrent setViewModel's bit for the
            // following pass.
            mDirtyFlags = 0;
        }
        // Field Variables.
        java.lang.String viewModelBody = null;
        com.mirovel.tv.goads.GoaItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, viewModelBody stays null and setHtmlContent is called
                // with null.
                if (viewModel != null) {
                    // read viewModel.body
                    viewModelBody = viewModel.body;
                }


        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.dbWebView.setHtmlContent(viewModelBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
