package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.BR;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

/**
 * Shows the cinema name of a movie screening followed by a colon and forwards clicks on the whole
 * row to the view model's callbacks.
 */
public class ModelMovieScreeningEcoBindingImpl extends ModelMovieScreeningEcoBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // itemDates has an id but no expression, so it is found through this map into slot 2 and
        // its tag is left alone.
        sViewsWithIds.put(R.id.itemDates, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ModelMovieScreeningEcoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout, itemPlace and itemDates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ModelMovieScreeningEcoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[1]
            );
        this.itemPlace.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag; it also falls inside the 0x3 text mask.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.mirovel.tv.details.datasheet.MovieScreeningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.datasheet.MovieScreeningViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        // localize variables for thread safety
        com.mirovel.tv.details.datasheet.MovieScreeningViewModel viewModel = mViewModel;
        java.lang.String viewModelPlaceName = null;
        java.lang.String viewModelPlaceNameJavaLangStringFormatViewModelPlaceNameColon = null;

        // Either a replaced view model (0x1) or full invalidation (0x2) rebuilds the place text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.placeName
                    viewModelPlaceName = viewModel.placeName;
                }

                // read (viewModel.placeName) + (":")
                viewModelPlaceNameJavaLangStringFormatViewModelPlaceNameColon = java.lang.String.format("%s:", viewModelPlaceName);
        }
        // String.format prints a null name as "null", so a null view model shows "null:".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPlace, viewModelPlaceNameJavaLangStringFormatViewModelPlaceNameColon);
        }
        // The root listener never changes, so it is set only on full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mirovel.tv.details.datasheet.MovieScreeningViewModel viewModel = mViewModel;

        // A click with no view model or no callbacks is dropped.
        if (viewModel != null) {
            EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();
            if (viewModelCallbacks != null) {
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
