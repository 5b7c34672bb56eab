/*
 * Binds a spinner option row from an IconTextViewModel and forwards taps on the row to the view
 * model's callbacks. The view model's toggled flag picks the checkmark tint and is also passed to
 * the root layout's toggled state, while its title fills the label. Bit 0x1 means the view model
 * was replaced and bit 0x2 means a full invalidation; bits 0x4 and 0x8 only record which tint
 * branch was taken.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ModelListItemSpinnerBindingImpl extends ModelListItemSpinnerBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is found by id alone; all three slots come from mapBindings
     * through the views' tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.mirovel.tv.widgets.ToggledStateLinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public ModelListItemSpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 3 slots: 0 is the root layout, 1 is the title and 2 is the checkmark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ModelListItemSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixrenex.widgets.TintedImageView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[1]
            );
        this.checkmark.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (com.mirovel.tv.widgets.ToggledStateLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside mask 0x3, so the first bind sets the tint, title and
                // toggled state, and it also attaches the click listener.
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
            // Bit 0x1 refreshes the tint, title and toggled state, but not the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mirovel.tv.lists.IconTextViewModel viewModel = mViewModel;
        boolean viewModelToggled = false;
        java.lang.String viewModelTitle = null;
        int androidxDatabindingAdaptersConvertersConvertColorToColorStateListAndroidAttrColorAccent = 0;

        // A null viewModel leaves toggled false and the title null, so the row shows the untoggled
        // tint, an empty label and an untoggled root.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.toggled
                    viewModelToggled = viewModel.toggled;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelToggled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // checkmark tint depends on viewModel.toggled
                androidxDatabindingAdaptersConvertersConvertColorToColorStateListAndroidAttrColorAccent = viewModelToggled ? getColorFromResource(this.checkmark, 2131099698) : getColorFromResource(this.checkmark, 2131099708);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The color read from one of two resources, chosen by toggled, is wrapped in a
            // ColorStateList and applied as the checkmark drawable's tint.
            this.checkmark.setDrawableColor(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingAdaptersConvertersConvertColorToColorStateListAndroidAttrColorAccent));
            TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
            // Keeps the root layout's toggled state matching the same flag that picked the tint.
            this.mboundView0.setToggled(viewModelToggled);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener object never changes after construction, so it is attached only on a
            // full invalidation.
            this.mboundView0.setOnClickListener(mCallback51);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.lists.IconTextViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.callbacks()
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = null;

        // The view model is read once into a local at click time. A null view model or null
        // callbacks make the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.callbacks()
            viewModelCallbacks = viewModel.callbacks();
            // viewModel.callbacks() != null
            boolean viewModelCallbacksJavaLangObjectNull = false;

            viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
            if (viewModelCallbacksJavaLangObjectNull) {





                // Passes both the clicked view and the bound view model, so the receiver knows
                // which option was picked.
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
