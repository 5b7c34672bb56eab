/*
 * Binds one channel-settings list row to a TVChannelItemViewModel. It shows the channel logo, the
 * name and a one-based position label, and turns clicks on three views into onModelClicked calls.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the object lock and writes only the affected views. The
 * view model's logoImage field is observed as local field 0, so a change to it sets its own bit
 * and refreshes just the logo. Clicks read mViewModel when they happen, so the listeners are
 * attached once and never swapped.
 */
package com.mirovel.tv.databinding;

import android.view.View;

public class ModelListItemTvChannelSettingsBindingImpl extends ModelListItemTvChannelSettingsBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the one view located by resource id rather than by tag to binding slot 7, which the
     * private constructor then casts to FrameLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // view with an id but without binding expressions, at binding index 7
        sViewsWithIds.put(2131296451, 7);
    }
    /**
     * Each listener wraps this binding with a source id that _internalCallbackOnClick switches on:
     * mCallback2 is 1 and goes on remove, mCallback3 is 2 on orderUp, and mCallback4 is 3 on
     * orderDown.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ModelListItemTvChannelSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans root into an array of 8 slots, one per binding index 0 through 7,
        // before the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ModelListItemTvChannelSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable, the view model's logoImage, is
        // tracked in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[5]
            , (com.ixrenex.widgets.TintedImageView) bindings[6]
            , (com.ixrenex.widgets.TintedImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the tags of the seven views that mapBindings found by tag; the slot-7 view, found
        // by id, is left alone.
        this.channelLogo.setTag(null);
        this.channelName.setTag(null);
        this.itemContent.setTag(null);
        this.order.setTag(null);
        this.orderDown.setTag(null);
        this.orderUp.setTag(null);
        this.remove.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.mirovel.tv.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.mirovel.tv.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist, so the first executeBindings, which sees flag 0x4, has
        // them ready to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones starting value of mDirtyFlags; 0x4
            // on its own passes the 0x7, 0x6 and 0x4 masks in executeBindings, so every view is
            // refreshed.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; a value of another type throws ClassCastException at the
        // cast, and any other id returns false without changing state.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.lists.TVChannelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.mirovel.tv.lists.TVChannelItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next executeBindings re-read channelName, order and logoImage,
            // but skips the 0x4 block, so the listeners are not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogoImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogoImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLogoImage, int fieldId) {
        // Only a notification whose fieldId is BR._all sets flag 0x1 and returns true; any other
        // fieldId is ignored and returns false.
        if (fieldId == com.mirovel.tv.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringOrderJavaLangStringVarOrphiZero = null;
        java.lang.String channelName = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLogoImage = null;
        android.graphics.drawable.Drawable viewModelLogoImageGet = null;
        com.mirovel.tv.lists.TVChannelItemViewModel viewModel = mViewModel;
        int viewModelOrder = 0;

        // Mask 0x7 matches any flag. Inside it, mask 0x6 limits the name and order reads to a new
        // view model or invalidateAll, so a logoImage-only change (0x1) re-reads just the
        // drawable.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.channelName
                    channelName = viewModel.channelName;
                    // read viewModel.order
                    viewModelOrder = viewModel.order;
                }

                // read ("#%d") + (viewModel.order + 1)
                stringOrderJavaLangStringVarOrphiZero = java.lang.String.format("#%d", (viewModelOrder + 1));
            }
            if (viewModel != null) {
                // read viewModel.logoImage
                viewModelLogoImage = viewModel.logoImage;
            }
            // Runs even when viewModel or logoImage is null and points local field 0 at the
            // current logoImage, so its later changes arrive at onFieldChange case 0.
            updateRegistration(0, viewModelLogoImage);

            if (viewModelLogoImage != null) {
                // read viewModel.logoImage.get()
                viewModelLogoImageGet = viewModelLogoImage.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.channelLogo, viewModelLogoImageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, channelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.order, stringOrderJavaLangStringVarOrphiZero);
        }
        // Listeners are attached only under 0x4, which invalidateAll sets; setViewModel does not
        // need them again, because each click reads mViewModel.
        if ((dirtyFlags & 0x4L) != 0) {
            this.orderDown.setOnClickListener(mCallback4);
            this.orderUp.setOnClickListener(mCallback3);
            this.remove.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.mirovel.tv.lists.TVChannelItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // All three cases pass the clicked view and the view model to onModelClicked, so the view
        // is the only argument that separates remove, order-up and order-down. A null view model
        // or a null callbacks() drops the click without a call.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // callbacks()
                    com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks callbacksviewModel = viewModel.callbacks();
                    // callbacksviewModel != null
                    boolean callbacksviewModelJavaLangObjectNull = false;
                    // callbacksviewModel != null
                    callbacksviewModelJavaLangObjectNull = (callbacksviewModel) != (null);
                    if (callbacksviewModelJavaLangObjectNull) {
                        callbacksviewModel.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // callbacks()
                    com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks callbacksviewModel_ = viewModel.callbacks();
                    // callbacksviewModel_ != null
                    boolean callbacksviewModel_JavaLangObjectNull = false;
                    // callbacksviewModel_ != null
                    callbacksviewModel_JavaLangObjectNull = (callbacksviewModel_) != (null);
                    if (callbacksviewModel_JavaLangObjectNull) {
                        callbacksviewModel_.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // callbacks()
                    com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks callbacksviewModel__ = viewModel.callbacks();
                    // callbacksviewModel__ != null
                    boolean callbacksviewModel__JavaLangObjectNull = false;
                    // callbacksviewModel__ != null
                    callbacksviewModel__JavaLangObjectNull = (callbacksviewModel__) != (null);
                    if (callbacksviewModel__JavaLangObjectNull) {
                        callbacksviewModel__.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logoImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all views (invalidateAll)
    flag mapping end*/
}
