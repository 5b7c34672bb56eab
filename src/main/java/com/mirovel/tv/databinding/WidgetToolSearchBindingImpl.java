/*
 * Makes a click on the app bar search input call the search view model's action callback. The
 * listener is attached once, on the pass after invalidateAll. Each click reads the current view
 * model and its callbacks, then calls onActionClick with the clicked view, and does nothing if
 * either is null.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;

public class WidgetToolSearchBindingImpl extends WidgetToolSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found by their binding tags and none is found by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public WidgetToolSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the frame root and 1 is the search input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetToolSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixrenex.widgets.forms.CompoundButtonFieldWidget) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.inputSearch.setTag(null);
        this.toolSearch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Sets 0x2 so the first pass attaches mCallback27 to the input.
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
            setViewModel((com.mirovel.tv.appbar.AppbarSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.appbar.AppbarSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x1 is not tested by executeBindings; a new model is picked up at the next click
        // because the callback reads mViewModel then.
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        com.mirovel.tv.appbar.AppbarSearchViewModel viewmodel = mViewModel;
        // Only a full invalidate re-attaches the listener; setViewModel alone leaves the flags at
        // 0x1 and skips this.
        if ((dirtyFlags & 0x2L) != 0) {

            this.inputSearch.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.appbar.AppbarSearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Copying mViewModel to a local keeps the null check and the call on the same object even
        // if setViewModel runs on another thread. sourceId is ignored because only callback id 1
        // exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // callbacks() is a method call, so its result is held in a local and checked for null
            // before use.
            EpoxyControllerCallbacks callbacks = viewModel.callbacks();
            if (callbacks != null) {
                callbacks.onActionClick(callbackArg_0);
            }
        }
    }

}
