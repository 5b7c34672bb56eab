/*
 * Binds a plain list row: the title comes from the view model's title(), and a click on the
 * content layout is forwarded to the view model's callbacks. Setters and invalidateAll record
 * dirty bits under the lock and request a rebind; executeBindings applies only the parts whose
 * bits are set. The click listener is created once in the constructor and attached on the first
 * full pass. It reads the current view model at click time rather than a copy taken at binding
 * time.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public class ModelListItemNormalBindingImpl extends ModelListItemNormalBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The chevron is listed by id at slot 3; slots 0 to 2 are the root, the content layout and
        // the title.
        sViewsWithIds.put(R.id.chevron, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback33;

    public ModelListItemNormalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModelListItemNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (DynamicSizeTextView) bindings[2]
            );
        this.itemContent.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Click wrapper with source id 1 that calls back into _internalCallbackOnClick on this
        // object; it must exist before invalidateAll schedules the first pass that attaches it.
        mCallback33 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag; it covers both the title and the one-time
                // listener attachment.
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
        // variable id 1: viewModel
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.goads.ItemWithGoaCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.goads.ItemWithGoaCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes only the title; the listener stays attached because it looks up
            // mViewModel when clicked.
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
        com.mirovel.tv.goads.ItemWithGoaCellViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title()
                    viewModelTitleJavaLangString = viewModel.title();
                }
        }
        // Attached only on a full rebind, since a new view model needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.itemContent.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitleJavaLangString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mirovel.tv.goads.ItemWithGoaCellViewModel viewModel = mViewModel;
        // viewModel.callbacks()
        EpoxyControllerCallbacks viewModelCallbacks = null;

        // A click does nothing while no view model is set or the view model returns no callbacks;
        // otherwise the clicked view and the view model are passed on.
        if (viewModel != null) {
            viewModelCallbacks = viewModel.callbacks();
            if (viewModelCallbacks != null) {
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
