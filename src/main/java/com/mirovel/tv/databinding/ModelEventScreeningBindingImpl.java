/*
 * Binds an EventDateViewModel's date and time strings into two text views inside a root
 * LinearLayout. Setting the view model or calling invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. The library then calls executeBindings, which takes and clears the flags
 * under the lock and pushes both strings to the views. Bit value 1 marks a new view model and bit
 * value 2 a full refresh.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public class ModelEventScreeningBindingImpl extends ModelEventScreeningBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    /**
     * Pending-change bits guarded by this object's lock; zero means nothing is waiting to be
     * applied to the views.
     */
    private long mDirtyFlags;

    public ModelEventScreeningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: root at 0, day text at 1, time text at 2, matching
        // the casts in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ModelEventScreeningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DynamicSizeTextView) bindings[1], (DynamicSizeTextView) bindings[2]);
        // Starts with every bit set; invalidateAll just below replaces this with 2, the
        // full-refresh bit.
        this.mDirtyFlags = -1L;
        this.dayText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows nothing was bound.
        if (1 != variableId) {
            return false;
        }
        setViewModel((EventDateViewModel) variable);
        return true;
    }

    public void setViewModel(EventDateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelDateText = null;
        String viewModelTimeText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EventDateViewModel viewModel = this.mViewModel;
        // Mask 3 covers both bits: after invalidateAll then setViewModel the flags are 3, so both
        // texts are rewritten; with flags 0 nothing is touched.
        long dirtyFlags2 = dirtyFlags & 3;
        if (dirtyFlags2 != 0) {
            // A null view model leaves both strings null, which clears the two text views.
            if (viewModel != null) {
                viewModelDateText = viewModel.dateText;
                viewModelTimeText = viewModel.timeText;
            }
            if (dirtyFlags2 != 0) {
                TextViewBindingAdapter.setText(this.dayText, viewModelDateText);
                TextViewBindingAdapter.setText(this.timeText, viewModelTimeText);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
