/*
 * Shows a directing entry from a DirectingSectionItemViewModel as a title line and an info line
 * built from position and place. Clicks on the content row go to the model's callbacks.
 * setViewModel sets bit 0x1 and requests a rebind. On 0x1 or 0x2, executeBindings reads title(),
 * positionName and placeName, attaches the click listener only on 0x2, and then writes both texts.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;

public class ModelSectionItemDirectingBindingImpl extends ModelSectionItemDirectingBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The chevron has no binding expression and is found by id into slot 4.
        sViewsWithIds.put(R.id.chevron, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback;

    // 0x1L: viewModel changed, 0x2L: full rebind pending
    private long mDirtyFlags = -1L;
    public ModelSectionItemDirectingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root row, 1 the content row, 2 the title, 3 the info text and 4 the
        // chevron.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModelSectionItemDirectingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 feeds movieInfo and slot 2 feeds movieTitle, the reverse of their argument order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            );
        this.itemContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movieInfo.setTag(null);
        this.movieTitle.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback, so _internalCallbackOnClick does not branch on it.
        mCallback = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which covers everything a model change would
                // recompute.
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
        // 1: id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.details.datasheet.DirectingSectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.datasheet.DirectingSectionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebuild both texts from this model. A null model yields
            // a null title and an info line reading null (null).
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
            // Clearing under the lock keeps a concurrent setViewModel from losing its bit.
            mDirtyFlags = 0;
        }
        com.mirovel.tv.details.datasheet.DirectingSectionItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelPlaceNameViewModelPositionNameJavaLangObjectNullJavaLangObjectNull = null;
        java.lang.Object viewModelPlaceName = null;
        java.lang.Object viewModelPositionName = null;

        // Example: positionName "Director" and placeName "Lyon" give the info line "Director
        // (Lyon)". String.format prints a null argument as null, and no visibility rule hides it
        // here.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.placeName
                    viewModelPlaceName = viewModel.placeName;
                    // read viewModel.positionName
                    viewModelPositionName = viewModel.positionName;
                }

                // read java.lang.String.format(("%s (%s)"), viewModel.positionName, viewModel.placeName)
                viewModelPlaceNameViewModelPositionNameJavaLangObjectNullJavaLangObjectNull = java.lang.String.format(("%s (%s)"), viewModelPositionName, viewModelPlaceName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener does not depend on the model, so it is set only on a full rebind,
            // before the texts are written.
            this.itemContent.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieInfo, viewModelPlaceNameViewModelPositionNameJavaLangObjectNullJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieTitle, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // localize variables for thread safety
        com.mirovel.tv.details.datasheet.DirectingSectionItemViewModel viewModel = mViewModel;
        boolean callbacksNotNull = false;
        boolean viewModelNotNull = false;
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks callbacks = null;

        // Clicks with no model, or with callbacks() returning null, do nothing.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {

            callbacks = viewModel.callbacks();

            callbacksNotNull = (callbacks) != (null);
            if (callbacksNotNull) {

                // Passes the model read at click time along with the clicked view.
                callbacks.onModelClicked(view, viewModel);
            }
        }
    }
}
