/*
 * Binds an IconTextViewModel to an interval button: title() fills the time text, and the toggled
 * field sets both the image's visibility and the root ToggledStateFrameLayout's toggled state.
 * Clicks on the root go to the model's callbacks. No model field is observed, so the views change
 * only after setViewModel or invalidateAll sets a bit in mDirtyFlags and executeBindings runs. Bit
 * 0x2, set by invalidateAll, also attaches the click listener.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.TintedImageView;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;
import com.mirovel.tv.widgets.DynamicSizeTextView;
import com.mirovel.tv.widgets.ToggledStateFrameLayout;

public class ModelButtonIntervalBindingImpl extends ModelButtonIntervalBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.mirovel.tv.widgets.ToggledStateFrameLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;

    public ModelButtonIntervalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by binding tag: the root at index 0, the image at 1 and the text
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ModelButtonIntervalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TintedImageView) bindings[1]
            , (DynamicSizeTextView) bindings[2]
            );
        this.itemImage.setTag(null);
        this.itemTime.setTag(null);
        this.mboundView0 = (ToggledStateFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes the next pass refresh all three views, since 0x2 & 0x3 is
                // non-zero, and also attach the click listener.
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
            setViewModel((com.mirovel.tv.lists.IconTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.lists.IconTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new model: 0x1 & 0x3 rebinds the views, while 0x1 & 0x2 is zero, so
            // the listener is left as it is.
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
            // Taking and clearing the flags under the lock means a setViewModel call made during
            // this pass marks a new pass rather than being dropped.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.title
        java.lang.String viewModelTitle = null;
        // viewModel.toggled ? VISIBLE : INVISIBLE
        int viewModelToggledViewVISIBLEViewINVISIBLE = 0;
        // viewModel
        com.mirovel.tv.lists.IconTextViewModel viewModel = mViewModel;
        // viewModel.toggled
        boolean viewModelToggled = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the title stays null and toggled stays false, so the text is
            // cleared, the image hidden and the root shown untoggled.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTitle = viewModel.title();
                viewModelToggled = viewModel.toggled;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelToggled) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // INVISIBLE hides the image but keeps its layout space. For example, toggled true
            // gives VISIBLE and false gives INVISIBLE.
            viewModelToggledViewVISIBLEViewINVISIBLE = ((viewModelToggled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.itemImage.setVisibility(viewModelToggledViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTime, viewModelTitle);
            // The root receives the same toggled value that drives the image's visibility, which
            // keeps the two in step.
            this.mboundView0.setToggled(viewModelToggled);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.lists.IconTextViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at click time, so the latest bound model receives the click; a null
        // model or null callbacks make the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            EpoxyControllerCallbacks callbacks = viewModel.callbacks();
            if (callbacks != null) {
                callbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.toggled ? VISIBLE : INVISIBLE (false)
        flag 3 (0x8L): viewModel.toggled ? VISIBLE : INVISIBLE (true)
    flag mapping end*/
}
