/*
 * Binds a LikeableItemViewModel to a list row: a like checkbox, a title, and a distance shown with
 * one decimal and "km", which is hidden when negative. setViewModel and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and writes to the views only for the bits that were set. Both the row content and the
 * checkbox get click listeners that route through _internalCallbackOnClick to the view model's
 * callbacks, passing the clicked view and the view model.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements OnClickListener.Listener so the two click listeners can call back into
 * _internalCallbackOnClick, each with its own source id.
 */
public class ModelListItemWLikeBindingImpl extends ModelListItemWLikeBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two view ids map to slots 4 and 5 of the bindings array; mapBindings fills 6 slots in
        // all, indices 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296451, 4);
        sViewsWithIds.put(2131296373, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public ModelListItemWLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null because this layout has no included child binding, so every slot holds
        // a plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModelListItemWLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            );
        // Tags are reset to null once the views have been mapped into the bindings array.
        this.cbLike.setTag(null);
        this.itemContent.setTag(null);
        this.itemDistance.setTag(null);
        this.itemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.mirovel.tv.generated.callback.OnClickListener(this, 2);
        // Source id 2 belongs to mCallback45 (checkbox) and 1 to mCallback44 (row content);
        // _internalCallbackOnClick switches on these ids.
        mCallback44 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // Both callbacks must exist before this call, because the pass it schedules sets bit 0x2,
        // and that bit attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial all-ones value; 0x2 makes executeBindings run
                // both its value block (mask 0x3) and its listener block.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.lists.LikeableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.lists.LikeableItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls under mask 0x3, so values are rebound, but not under 0x2, so listeners
            // are not re-attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setViewModel made during binding
            // leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Variables.
        boolean viewModelLiked = false;
        float viewModelDistance = 0f;
        java.lang.String viewModelTitle = null;
        com.mirovel.tv.lists.LikeableItemViewModel viewModel = mViewModel;
        // Values Temporary variables.
        boolean viewModelDistanceInt0 = false;
        int viewModelDistanceInt0ViewVISIBLEViewGONE = 0;
        java.lang.String stringFormatJavaLangString1fKmViewModelDistance = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the locals keep their defaults: liked false, title null,
                // distance 0f, so the text formats as "0.0 km" (dot locale) and stays visible
                // since 0 >= 0.
                if (viewModel != null) {
                    // read viewModel.liked
                    viewModelLiked = viewModel.liked;
                    // read viewModel.distance
                    viewModelDistance = viewModel.distance;
                    // read viewModel.title
                    viewModelTitle = viewModel.title();
                }
                // read String.format("%.1f km", viewModel.distance)
                stringFormatJavaLangString1fKmViewModelDistance = java.lang.String.format("%.1f km", viewModelDistance);
                // read viewModel.distance >= 0
                viewModelDistanceInt0 = (viewModelDistance) >= (0.0f);
            // Bits 0x8 and 0x4 record which visibility branch was taken; they live only in the
            // local copy and nothing below reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDistanceInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.distance >= 0 ? View.VISIBLE : View.GONE
                viewModelDistanceInt0ViewVISIBLEViewGONE = ((viewModelDistanceInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLike, viewModelLiked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDistance, stringFormatJavaLangString1fKmViewModelDistance);
            // For example, 12.34f shows "12.3 km", while -1f still sets the text "-1.0 km" but
            // hides the view with GONE.
            this.itemDistance.setVisibility(viewModelDistanceInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
        // Listeners are attached only on the invalidateAll pass; they read mViewModel at click
        // time, so a later setViewModel needs no re-attachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cbLike.setOnClickListener(mCallback45);
            this.itemContent.setOnClickListener(mCallback44);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mirovel.tv.lists.LikeableItemViewModel viewModel = mViewModel;
        // viewModel.callbacks() != null
        boolean viewModelCallbacksJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.callbacks()
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = null;



        // Both cases call onModelClicked with the clicked view and the current view model; a null
        // view model or null callbacks makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {

                    // viewModel.callbacks()
                    viewModelCallbacks = viewModel.callbacks();
                    // viewModel.callbacks() != null
                    viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
                    if (viewModelCallbacksJavaLangObjectNull) {
                        viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.callbacks()
                    viewModelCallbacks = viewModel.callbacks();
                    // viewModel.callbacks() != null
                    viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
                    if (viewModelCallbacksJavaLangObjectNull) {
                        viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.distance >= 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.distance >= 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
