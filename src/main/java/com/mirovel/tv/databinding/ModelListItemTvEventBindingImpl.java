/*
 * Binds one TV-event row to a TVEventItemViewModel: reminder checkbox state, duration bar
 * progress, title, two start-time texts and an info line. Clicks on the row and on the checkbox go
 * to the view model's callbacks. Setters set bits in mDirtyFlags and request a rebind;
 * executeBindings takes the bits under lock and writes the views. No view model field is observed,
 * so a change inside the view model shows only after setViewModel or invalidateAll runs again. The
 * info line falls back from shortDescr to highlight to descr, and extra local flag bits make each
 * fallback read only when it is needed.
 */
package com.mirovel.tv.databinding;

import android.view.View;

public class ModelListItemTvEventBindingImpl extends ModelListItemTvEventBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The one view located by resource id goes to slot 7, which the constructor passes as chevron;
     * it is absent from the tag clearing below and no value is bound to it.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // view with an id but without binding expressions, at binding index 7
        sViewsWithIds.put(2131296373, 7);
    }
    /**
     * mCallback3 (source 1) goes on itemContent and mCallback2 (source 2) on cbReminder.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public ModelListItemTvEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ModelListItemTvEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing in the view model is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.mirovel.tv.widgets.BarProgressWidget) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            );
        this.cbReminder.setTag(null);
        this.durationBar.setTag(null);
        this.itemContent.setTag(null);
        this.itemInfo.setTag(null);
        this.itemStart.setTag(null);
        this.itemTime.setTag(null);
        this.itemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mirovel.tv.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 overwrites the all-ones starting value, so executeBindings never sees
            // stray bits; 0x2 passes both the 0x3 and 0x2 masks, so values and listeners are both
            // set.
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
        // Only id 1 is accepted; a value of the wrong type throws ClassCastException, and any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.details.programs.TVEventItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.mirovel.tv.details.programs.TVEventItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 refreshes every bound value but not the listeners, since these read mViewModel
            // at click time.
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
            // Snapshot and reset under the lock, so a setViewModel call during this pass schedules
            // another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHighlightViewModelDescr = null;
        java.lang.String viewModelShortDescr = null;
        java.lang.String stringFormatStrictstringstringJodaTimeDateTime = null;
        float viewModelProgressPercent = 0;
        boolean viewModelHasReminder = false;
        org.joda.time.DateTime viewModelStart = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelStartText = null;
        boolean textUtilsIsEmptyViewModelShortDescr = false;
        com.mirovel.tv.details.programs.TVEventItemViewModel viewModel = mViewModel;
        boolean textUtilsIsEmptyViewModelHighlight = false;
        java.lang.String viewModelHighlight = null;

        // Mask 0x3 means a new view model or invalidateAll, and all plain values are read
        // together. With a null view model they keep their defaults: null texts, progress 0 and an
        // unchecked reminder.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shortDescr
                    viewModelShortDescr = viewModel.shortDescr;
                    // read viewModel.progressPercent
                    viewModelProgressPercent = viewModel.progressPercent;
                    // read viewModel.hasReminder
                    viewModelHasReminder = viewModel.hasReminder();
                    // read viewModel.start
                    viewModelStart = viewModel.start;
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.startText
                    viewModelStartText = viewModel.startText;
                }

                // read TextUtils.isEmpty(viewModel.shortDescr)
                textUtilsIsEmptyViewModelShortDescr = android.text.TextUtils.isEmpty(viewModelShortDescr);

                // read ("%s") + (viewModel.start)
                stringFormatStrictstringstringJodaTimeDateTime = java.lang.String.format("%s", viewModelStart);
            // Bits 0x8 and 0x4 exist only in this local copy and never reach mDirtyFlags; they
            // decide whether the highlight fallback must be computed.
            if (textUtilsIsEmptyViewModelShortDescr) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Example: shortDescr "" with highlight "Live" sets 0x8 and then 0x10, so descr is never
        // read and itemInfo shows "Live". shortDescr "News" sets 0x4, skips this block, and
        // itemInfo shows "News".
        if ((dirtyFlags & 0x8L) != 0) {
            if (viewModel != null) {
                // read viewModel.highlight
                viewModelHighlight = viewModel.highlight;
            }

            // read TextUtils.isEmpty(viewModel.highlight)
            textUtilsIsEmptyViewModelHighlight = android.text.TextUtils.isEmpty(viewModelHighlight);
            if(textUtilsIsEmptyViewModelHighlight) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // descr is read only when shortDescr and highlight are both empty (0x20); with a null view
        // model both count as empty, so this branch runs and leaves the value null.
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.descr
                viewModelHighlightViewModelDescr = viewModel.descr;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // TextUtils.isEmpty(viewModel.highlight) ? viewModel.descr : viewModel.highlight
            viewModelHighlightViewModelDescr = ((textUtilsIsEmptyViewModelHighlight) ? (viewModelHighlightViewModelDescr) : (viewModelHighlight));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextUtils.isEmpty(viewModel.shortDescr) ? (highlight or descr) : viewModel.shortDescr
            viewModelShortDescr = ((textUtilsIsEmptyViewModelShortDescr) ? (viewModelHighlightViewModelDescr) : (viewModelShortDescr));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbReminder, viewModelHasReminder);
            this.durationBar.setCompletedValue(viewModelProgressPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemInfo, viewModelShortDescr);
            // itemStart gets the start value formatted through "%s", while itemTime gets the view
            // model's own startText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemStart, stringFormatStrictstringstringJodaTimeDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTime, viewModelStartText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
        // Listeners are attached only under invalidateAll's 0x2, which the constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cbReminder.setOnClickListener(mCallback2);
            this.itemContent.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.mirovel.tv.details.programs.TVEventItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Both cases pass the clicked view and the view model to onModelClicked, so the receiver
        // can tell a row click from a checkbox click only by the view. A null view model or null
        // callbacks() skips the call.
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
        flag 2 (0x4L): TextUtils.isEmpty(viewModel.shortDescr) is false
        flag 3 (0x8L): TextUtils.isEmpty(viewModel.shortDescr) is true
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.highlight) is false
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.highlight) is true
    flag mapping end*/
}
