/*
 * Binds one list row to a TVNotificationItemViewModel, writing program name, channel name and two
 * start-time texts, and sends clicks on the row and on the remove view to the view model's
 * callbacks. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears them under the object lock and writes the views. Nothing inside
 * the view model is observed, so a field change appears only after setViewModel or invalidateAll
 * runs again.
 */
package com.mirovel.tv.databinding;

import android.view.View;

public class ModelListItemTvEventSettingsBindingImpl extends ModelListItemTvEventSettingsBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * null because every view in this layout is located by tag, none by resource id alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ModelListItemTvEventSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, binding indices 0 through 5, one for each view passed to the super
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModelListItemTvEventSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // All six tags are cleared, because mapBindings found every view by tag.
        this.itemContent.setTag(null);
        this.itemInfo.setTag(null);
        this.itemStart.setTag(null);
        this.itemTime.setTag(null);
        this.itemTitle.setTag(null);
        this.remove.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.mirovel.tv.generated.callback.OnClickListener(this, 2);
        // Called last, so the listener fields are set before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces the all-ones starting value; 0x2 passes both the 0x3 and 0x2
            // masks, so texts and listeners are set on the next pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; a value of the wrong type throws ClassCastException, and other
        // ids return false.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.lists.TVNotificationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.mirovel.tv.lists.TVNotificationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 rewrites the four texts but not the listeners, which read mViewModel at click
            // time.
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
            // Snapshot and reset under the lock, so bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelStart = null;
        java.lang.String stringFormatStrictstringstringJavaUtilDateViewModelStart = null;
        java.lang.String viewModelStartText = null;
        java.lang.String viewModelChannelName = null;
        com.mirovel.tv.lists.TVNotificationItemViewModel viewModel = mViewModel;
        java.lang.String viewModelProgramName = null;

        // With a null view model, channelName, programName and startText stay null and start is
        // formatted from its null default.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.start
                    viewModelStart = viewModel.start;
                    // read viewModel.startText
                    viewModelStartText = viewModel.startText;
                    // read viewModel.channelName
                    viewModelChannelName = viewModel.channelName;
                    // read viewModel.programName
                    viewModelProgramName = viewModel.programName;
                }

                // read ("%s") + (viewModel.start)
                stringFormatStrictstringstringJavaUtilDateViewModelStart = java.lang.String.format("%s", viewModelStart);
        }
        // Listeners are attached only under 0x2: mCallback2 (source 1) on itemContent and
        // mCallback3 (source 2) on remove.
        if ((dirtyFlags & 0x2L) != 0) {
            this.itemContent.setOnClickListener(mCallback2);
            this.remove.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // itemInfo shows the channel name and itemTitle the program name; itemStart and
            // itemTime show the formatted start and startText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemInfo, viewModelChannelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemStart, stringFormatStrictstringstringJavaUtilDateViewModelStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTime, viewModelStartText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelProgramName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.mirovel.tv.lists.TVNotificationItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Both cases pass the clicked view and the view model to onModelClicked, so a row click
        // differs from a remove click only by the view. A null view model or null callbacks()
        // skips the call.
        switch(sourceId) {
            case 1: {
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
            case 2: {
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all views (invalidateAll)
    flag mapping end*/
}
