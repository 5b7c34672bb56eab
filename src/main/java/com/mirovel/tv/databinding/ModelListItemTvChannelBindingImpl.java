/*
 * Binds a TVChannelItemViewModel to a TV channel row: channel name, logo, like state, the current
 * and following program texts, a progress bar, a drag handle and a frame shown while the model is
 * not ready. mDirtyFlags carries three input bits: 0x1 when the observed logo drawable changes,
 * 0x2 when a new view model is set, and 0x4 for a full rebind. executeBindings re-reads the plain
 * view model fields only under 0x2 or 0x4, re-reads the logo under any of the three, and attaches
 * both click listeners only under 0x4. The logo ObservableField is registered in local slot 0, so
 * its changes arrive through onFieldChange and set 0x1.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrenex.widgets.R;
import com.mirovel.tv.generated.callback.OnClickListener;

public class ModelListItemTvChannelBindingImpl extends ModelListItemTvChannelBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that carry an id but no binding expression get fixed slots here, flLike at 10 and
        // chevron at 11, so mapBindings places them in the twelve-slot array too.
        sViewsWithIds.put(com.mirovel.tv.R.id.flLike, 10);
        sViewsWithIds.put(com.mirovel.tv.R.id.chevron, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mLikeCallback;
    /**
     * Source id 1 is for the row content; the like checkbox uses source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mContentCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ModelListItemTvChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, including the two id-only views from the static
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ModelListItemTvChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, used by the logo ObservableField at index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.mirovel.tv.widgets.BarProgressWidget) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[8]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[5]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[7]
            );
        this.cbLike.setTag(null);
        this.channelLogo.setTag(null);
        this.channelName.setTag(null);
        this.dragHandle.setTag(null);
        this.durationBar.setTag(null);
        this.itemContent.setTag(null);
        // The frame at slot 4 is held only privately; its visibility follows the not-ready
        // placeholder condition computed in executeBindings.
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.programAfterNext.setTag(null);
        this.programName.setTag(null);
        this.programNext.setTag(null);
        setRootTag(root);
        // listeners
        mLikeCallback = new com.mirovel.tv.generated.callback.OnClickListener(this, 2);
        mContentCallback = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind through the 0x4 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full pass, since the view-model blocks test 0x6 and
                // the logo block tests 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit reports pending work, including the all-ones value mDirtyFlags
            // starts with before invalidateAll narrows it to 0x4.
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
        // untouched.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.lists.TVChannelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.lists.TVChannelItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that a pending 0x4 or 0x1 survives; requestRebind then schedules
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, filled by updateRegistration in
                // executeBindings with the view model's logoImage field.
                return onChangeViewModelLogoImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogoImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLogoImage, int fieldId) {
        // field id 0 stands for any property change
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only the logo bit, so the next pass re-reads the drawable without
                    // touching text or visibility; returning true tells the superclass that a
                    // rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids are reported as unhandled and leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are copied and cleared under the lock, a logo or view model change
            // that arrives during the writes sets fresh bits and causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChannelName = null;
        boolean viewModelReorderable = false;
        com.mirovel.tv.lists.TVChannelItemViewModel viewModel = mViewModel;
        float viewModelProgressPercent = 0f;
        java.lang.String viewModelProgramAfterNext = null;
        java.lang.String viewModelStartTime = null;
        java.lang.String viewModelProgramNext = null;
        java.lang.String viewModelProgramName = null;
        boolean viewModelLiked = false;
        boolean viewModelModelReady = false;
        long viewModelDuration = 0;
        android.graphics.drawable.Drawable viewModelLogoImageGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLogoImage = null;
        boolean viewModelProgramNextIsEmpty = false;
        boolean viewModelDurationGreaterThan0 = false;
        boolean viewModelProgramAfterNextIsEmpty = false;
        boolean viewModelProgressPercentGreaterThan0 = false;
        boolean viewModelModelReadyNot = false;
        boolean viewModelProgramNameIsEmpty = false;
        boolean viewModelModelReadyNotViewModelProgramNameIsEmpty = false;
        int viewModelReorderableViewVisibleViewGone = 0;
        int viewModelProgramNextIsEmptyViewGoneViewVisible = 0;
        int viewModelProgramAfterNextIsEmptyViewGoneViewVisible = 0;
        int viewModelProgressPercentGreaterThan0ViewVisibleViewGone = 0;
        int viewModelModelReadyNotViewModelProgramNameIsEmptyViewVisibleViewGone = 0;
        int viewModelDurationGreaterThan0ProgramNameTextColor = 0;
        java.lang.String javaLangStringFormatSSViewModelStartTimeViewModelProgramName = null;
        java.lang.String programNameText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Plain fields are read only for a new view model or a full rebind. On a logo-only
            // change the locals keep their defaults, and the view writes that use them are gated
            // by the same 0x6 mask, so those defaults are never written.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programNext
                        viewModelProgramNext = viewModel.programNext;
                        // read viewModel.duration
                        viewModelDuration = viewModel.duration;
                        // read viewModel.programAfterNext
                        viewModelProgramAfterNext = viewModel.programAfterNext;
                        // read viewModel.channelName
                        viewModelChannelName = viewModel.channelName;
                        // read viewModel.progressPercent
                        viewModelProgressPercent = viewModel.progressPercent;
                        // read viewModel.liked
                        viewModelLiked = viewModel.liked;
                        // read viewModel.reorderable
                        viewModelReorderable = viewModel.reorderable;
                        // read viewModel.modelReady
                        viewModelModelReady = viewModel.modelReady;
                        // read viewModel.programName
                        viewModelProgramName = viewModel.programName;
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    // Each test ORs one of a pair of branch bits into the local copy; only the
                    // programName pair is read again later, where 0x8 gates building the formatted
                    // title.
                    if(viewModelReorderable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.programNext)
                    viewModelProgramNextIsEmpty = android.text.TextUtils.isEmpty(viewModelProgramNext);
                    // read viewModel.duration > 0
                    viewModelDurationGreaterThan0 = viewModelDuration > 0;
                    // read TextUtils.isEmpty(viewModel.programAfterNext)
                    viewModelProgramAfterNextIsEmpty = android.text.TextUtils.isEmpty(viewModelProgramAfterNext);
                    // read viewModel.progressPercent > 0
                    viewModelProgressPercentGreaterThan0 = viewModelProgressPercent > 0;
                    // read viewModel.reorderable ? View.VISIBLE : View.GONE
                    viewModelReorderableViewVisibleViewGone = ((viewModelReorderable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !viewModel.modelReady
                    viewModelModelReadyNot = !viewModelModelReady;
                    // read TextUtils.isEmpty(viewModel.programName)
                    viewModelProgramNameIsEmpty = android.text.TextUtils.isEmpty(viewModelProgramName);
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelProgramNextIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // A duration above zero picks the white text colour; zero or a negative duration
                // picks the other colour resource, and both are resolved through programName's
                // context.
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelDurationGreaterThan0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelProgramAfterNextIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelProgressPercentGreaterThan0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelModelReadyNot) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelProgramNameIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.programNext) ? View.GONE : View.VISIBLE
                    viewModelProgramNextIsEmptyViewGoneViewVisible = ((viewModelProgramNextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.duration > 0 ? white : the dimmed text color
                    viewModelDurationGreaterThan0ProgramNameTextColor = ((viewModelDurationGreaterThan0) ? (getColorFromResource(this.programName, R.color.white)) : (getColorFromResource(this.programName, 2131099719)));
                    // read TextUtils.isEmpty(viewModel.programAfterNext) ? View.GONE : View.VISIBLE
                    viewModelProgramAfterNextIsEmptyViewGoneViewVisible = ((viewModelProgramAfterNextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.progressPercent > 0 ? View.VISIBLE : View.GONE
                    viewModelProgressPercentGreaterThan0ViewVisibleViewGone = ((viewModelProgressPercentGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The logo field is read on any of the three input bits, so a logo change alone still
            // reaches it.
            if (viewModel != null) {
                // read viewModel.logoImage
                viewModelLogoImage = viewModel.logoImage;
            }
            // Moves slot 0's listener onto the current logoImage field; with a null view model or
            // a null field the slot is cleared, so a previous model's logo stops causing rebinds.
            updateRegistration(0, viewModelLogoImage);


            if (viewModelLogoImage != null) {
                // read viewModel.logoImage.get()
                viewModelLogoImageGet = viewModelLogoImage.get();
            }
        }
        // Bit 0x8 is set only when programName is non-empty, so the time-and-name text is built
        // only when it will be shown: startTime "20:30" and programName "News" give "20:30 News".
        // An empty name shows a string resource instead.
        if ((dirtyFlags & 0x8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.startTime;
                }

                // read String.format("%s %s", viewModel.startTime, viewModel.programName)
                javaLangStringFormatSSViewModelStartTimeViewModelProgramName = java.lang.String.format("%s %s", viewModelStartTime, viewModelProgramName);
        }
        // Uses programNameIsEmpty and modelReadyNot from the 0x6 block above. The placeholder
        // frame shows only while the model is not ready and there is no program name: modelReady
        // false with an empty name gives VISIBLE, while modelReady true or any name gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read !viewModel.modelReady && TextUtils.isEmpty(viewModel.programName)
                viewModelModelReadyNotViewModelProgramNameIsEmpty = viewModelModelReadyNot && viewModelProgramNameIsEmpty;
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelModelReadyNotViewModelProgramNameIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read !viewModel.modelReady && TextUtils.isEmpty(viewModel.programName) ? View.VISIBLE : View.GONE
                viewModelModelReadyNotViewModelProgramNameIsEmptyViewVisibleViewGone = ((viewModelModelReadyNotViewModelProgramNameIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read TextUtils.isEmpty(viewModel.programName) ? placeholder string : String.format("%s %s", viewModel.startTime, viewModel.programName)
                programNameText = ((viewModelProgramNameIsEmpty) ? (this.programName.getResources().getString(2131820802)) : (javaLangStringFormatSSViewModelStartTimeViewModelProgramName));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLike, viewModelLiked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, viewModelChannelName);
            this.dragHandle.setVisibility(viewModelReorderableViewVisibleViewGone);
            // The progress value is written even when the bar is hidden; the bar shows only for a
            // percent above zero.
            this.durationBar.setCompletedValue(viewModelProgressPercent);
            this.durationBar.setVisibility(viewModelProgressPercentGreaterThan0ViewVisibleViewGone);
            this.mboundView4.setVisibility(viewModelModelReadyNotViewModelProgramNameIsEmptyViewVisibleViewGone);
            // The program texts are written even when their views are hidden; each visibility
            // depends only on whether that text is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programAfterNext, viewModelProgramAfterNext);
            this.programAfterNext.setVisibility(viewModelProgramAfterNextIsEmptyViewGoneViewVisible);
            this.programName.setTextColor(viewModelDurationGreaterThan0ProgramNameTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, programNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programNext, viewModelProgramNext);
            this.programNext.setVisibility(viewModelProgramNextIsEmptyViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The two listener objects never change, so they are attached only on a full rebind.
            this.cbLike.setOnClickListener(mLikeCallback);
            this.itemContent.setOnClickListener(mContentCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any input bit, so a logo-only change (0x1) updates just the image and leaves
            // every other view untouched.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.channelLogo, viewModelLogoImageGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mirovel.tv.lists.TVChannelItemViewModel viewModel = mViewModel;
        // viewModel.callbacks()
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = null;
        // viewModel.callbacks() != null
        boolean viewModelCallbacksJavaLangObjectNull = false;



        // Both source ids make the same onModelClicked call with the incoming view and the current
        // view model, and both drop the click when the view model or its callbacks are null.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelCallbacks = viewModel.callbacks();

                    viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
                    if (viewModelCallbacksJavaLangObjectNull) {




                        viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelCallbacks = viewModel.callbacks();

                    viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
                    if (viewModelCallbacksJavaLangObjectNull) {




                        viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
        }
    }
}
