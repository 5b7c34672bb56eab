/*
 * Binds an event search result row from an EventSearchResultViewModel and its observable cover
 * drawable. Three dirty bits drive the work: 0x1 when the observed cover field changes, 0x2 when a
 * new view model is set, and 0x4 for a full rebind. executeBindings copies and clears them under
 * the lock and reads texts and decides visibility only on 0x2 or 0x4. On any of the three bits it
 * refreshes the cover drawable and its field registration, and it attaches the click listener only
 * on 0x4. Clicks go to the view model's callbacks, looked up at click time.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public class ModelListItemSearchEventResultBindingImpl extends ModelListItemSearchEventResultBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The chevron is the only view listed by id, at slot 8; slot 0 is the root and slots 1 to
        // 7 are the other bound views.
        sViewsWithIds.put(R.id.chevron, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback21;

    public ModelListItemSearchEventResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ModelListItemSearchEventResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the view model's coverImage, watched through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (DynamicSizeTextView) bindings[6]
            , (TextView) bindings[7]
            , (DynamicSizeTextView) bindings[5]
            , (DynamicSizeTextView) bindings[4]
            );
        this.coverBack.setTag(null);
        this.coverImage.setTag(null);
        this.itemContent.setTag(null);
        this.itemDate.setTag(null);
        this.itemDescr.setTag(null);
        this.itemSubtitle.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full pass has a listener to attach; source id
        // 1 is what _internalCallbackOnClick receives.
        mCallback21 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; since executeBindings tests 0x6 and 0x7, it
                // reapplies texts, visibility, the drawable and the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: viewModel
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.search.EventSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.search.EventSearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 refreshes everything taken from the view model but leaves the listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoverImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoverImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCoverImage, int fieldId) {
        // field id 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the drawable path depends on 0x1, so a new cover image leaves the texts
                    // untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits atomically; changes arriving during the pass set new bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mirovel.tv.search.EventSearchResultViewModel viewModel = mViewModel;
        java.lang.String viewModelDescr = null;
        android.graphics.drawable.Drawable viewModelCoverImageGet = null;
        int viewModelCoverUrlIsEmptyViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelSubTitle = null;
        boolean viewModelDateTextIsEmpty = false;
        boolean viewModelSubTitleIsEmpty = false;
        java.lang.String viewModelTitle = null;
        int viewModelSubTitleIsEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCoverImage = null;
        java.lang.String viewModelCoverUrl = null;
        int viewModelDateTextIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelCoverUrlIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelDateText = null;
        boolean viewModelCoverUrlIsEmpty = false;

        // On a 0x1-only pass the text locals keep their null and false defaults, but nothing
        // guarded by 0x6 applies them.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // Without a view model every text stays null, so TextUtils.isEmpty counts each one
                // as empty: subtitle and date become GONE and the cover shows the background only.
                if (viewModel != null) {
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.subTitle;
                    // read viewModel.dateText
                    viewModelDateText = viewModel.dateText;
                    // read viewModel.descr
                    viewModelDescr = viewModel.descr;
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.coverUrl;
                }

                // read TextUtils.isEmpty(viewModel.subTitle)
                viewModelSubTitleIsEmpty = android.text.TextUtils.isEmpty(viewModelSubTitle);
                // read TextUtils.isEmpty(viewModel.dateText)
                viewModelDateTextIsEmpty = android.text.TextUtils.isEmpty(viewModelDateText);
                // read TextUtils.isEmpty(viewModel.coverUrl)
                viewModelCoverUrlIsEmpty = android.text.TextUtils.isEmpty(viewModelCoverUrl);
            // Each emptiness result sets one of two branch bits in the local copy only;
            // mDirtyFlags is not changed, so these bits do not carry over to the next pass.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelSubTitleIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelDateTextIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Cover URL bits come in pairs because two visibilities depend on the same test.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelCoverUrlIsEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read TextUtils.isEmpty(viewModel.subTitle) ? View.GONE : View.VISIBLE
                viewModelSubTitleIsEmptyViewGONEViewVISIBLE = ((viewModelSubTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.dateText) ? View.GONE : View.VISIBLE
                viewModelDateTextIsEmptyViewGONEViewVISIBLE = ((viewModelDateTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
                viewModelCoverUrlIsEmptyViewGONEViewVISIBLE = ((viewModelCoverUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.coverUrl) ? View.VISIBLE : View.INVISIBLE
                viewModelCoverUrlIsEmptyViewVISIBLEViewINVISIBLE = ((viewModelCoverUrlIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

                // coverImage is read on every pass that has any bit set, so a view model swap also
                // moves the observation to the new field.
                if (viewModel != null) {
                    // read viewModel.coverImage
                    viewModelCoverImage = viewModel.coverImage;
                }
            // Points observed slot 0 at the current ObservableField, replacing any earlier one;
            // with a null field nothing is observed and the drawable becomes null.
            updateRegistration(0, viewModelCoverImage);

                if (viewModelCoverImage != null) {
                    // read viewModel.coverImage.get()
                    viewModelCoverImageGet = viewModelCoverImage.get();
                }
        }
        // Visibility example: an empty coverUrl shows coverBack and hides coverImage with GONE. A
        // non-empty one makes coverBack INVISIBLE, keeping its space, and shows coverImage. Empty
        // date or subtitle views are GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.coverBack.setVisibility(viewModelCoverUrlIsEmptyViewVISIBLEViewINVISIBLE);
            this.coverImage.setVisibility(viewModelCoverUrlIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDate, viewModelDateText);
            this.itemDate.setVisibility(viewModelDateTextIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescr, viewModelDescr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSubtitle, viewModelSubTitle);
            this.itemSubtitle.setVisibility(viewModelSubTitleIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
        // Runs on 0x1 as well, so a changed cover drawable reaches the image without rebinding the
        // texts.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, viewModelCoverImageGet);
        }
        // The listener is attached only on a full rebind; it reads mViewModel when clicked, so
        // later view model changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemContent.setOnClickListener(mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.search.EventSearchResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.callbacks()
        EpoxyControllerCallbacks viewModelCallbacks = null;
        // viewModel.callbacks() != null
        boolean viewModelCallbacksJavaLangObjectNull = false;

        // Nothing happens unless both the view model and its callbacks are present; then the
        // clicked view and the view model are passed to onModelClicked.
        viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {

            viewModelCallbacks = viewModel.callbacks();

            viewModelCallbacksJavaLangObjectNull = viewModelCallbacks != null;
            if (viewModelCallbacksJavaLangObjectNull) {

                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    /**
     * Begins with all bits set until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coverImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.coverUrl
        flag 4 (0x10L): viewModel.coverUrl
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.subTitle)
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.subTitle)
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.dateText)
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.dateText)
    flag mapping end*/
}
