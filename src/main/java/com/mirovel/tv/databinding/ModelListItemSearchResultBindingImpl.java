/*
 * Binds one search-result row to a SearchResultItemViewModel. The constructor picks the row's
 * views out of the mapped layout, creates a click callback and schedules a first full bind.
 * setViewModel and changes to the observed cover drawable set bits in mDirtyFlags and request a
 * rebind: 0x1 means the cover drawable changed, 0x2 means the view model was replaced, and 0x4
 * means a full invalidation. executeBindings takes and clears those bits, derives texts and
 * visibilities from the view model and pushes them to the views. Clicks on the inner layout are
 * passed to the view model's callbacks together with the clicked view.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mirovel.tv.BR;
import com.mirovel.tv.R;

/**
 * Implements the click listener interface, so the OnClickListener wrapper created with source id 1
 * routes taps back into _internalCallbackOnClick on this binding.
 */
public class ModelListItemSearchResultBindingImpl extends ModelListItemSearchResultBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the chevron view at slot 9 of the bindings array that mapBindings fills, which is the
     * slot the private constructor casts for the first superclass view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chevron, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public ModelListItemSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 10 slots (indices 0 to
        // 9), which the private constructor casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ModelListItemSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch; it matches the single
        // registration at local id 0 for coverImage in executeBindings. The cast slots must follow
        // the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[6]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[4]
            );
        // Once the views are mapped, their tags are set to null.
        this.coverBack.setTag(null);
        this.coverImage.setTag(null);
        this.itemDate.setTag(null);
        this.itemDescr.setTag(null);
        this.itemId.setTag(null);
        this.itemSubtitle.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback31 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback31 is assigned, because the first bind (bit 0x4) attaches that
        // listener to mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them in. Bit 0x4 falls inside both the 0x7
                // and 0x6 masks and is also tested alone, so a full invalidation refills every
                // view and reattaches the click listener.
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
        // Variable id 1 is the viewModel variable. Any other id leaves the binding untouched and
        // returns false, which tells the caller this layout has no such variable.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.search.SearchResultItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.search.SearchResultItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next bind re-read every view model field, including the cover
            // drawable. notifyPropertyChanged(1) then tells anyone observing this binding that its
            // viewModel variable changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the cover-image ObservableField that executeBindings registers
                // with updateRegistration(0, ...).
                return onChangeViewModelCoverImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoverImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCoverImage, int fieldId) {
        // Only a BR._all notification marks the drawable dirty and returns true. Any other field
        // id returns false, and the field change then causes no rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 lies inside mask 0x7 but outside mask 0x6. A cover change therefore
                    // re-reads only the drawable; the texts and visibilities are not recomputed.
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
            // The flags are copied and cleared under the lock. Any change that arrives while
            // binding is in progress sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubTitle = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCoverImage = null;
        java.lang.String viewModelTargetId = null;
        int viewModelCoverImageVisibility = 0;
        java.lang.String viewModelDateText = null;
        java.lang.String viewModelAuthor = null;
        boolean viewModelSubTitleEmpty = false;
        java.lang.String javaLangStringFormatViewModelIdViewModelTargetId = null;
        long viewModelId = 0;
        android.graphics.drawable.Drawable viewModelCoverImageGet = null;
        boolean viewModelDateTextEmpty = false;
        boolean viewModelCoverUrlEmpty = false;
        java.lang.String viewModelDescr = null;
        java.lang.String viewModelCoverUrl = null;
        int viewModelSubtitleVisibility = 0;
        java.lang.String javaLangStringFormatViewModelDateTextViewModelAuthor = null;
        int viewModelDateVisibility = 0;
        int viewModelCoverBackVisibility = 0;
        java.lang.String viewModelTitle = null;
        com.mirovel.tv.search.SearchResultItemViewModel viewModel = mViewModel;

        // Mask 0x7 holds all three dirty bits, so this block runs on any change. The nested 0x6
        // block runs only when the view model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {
                // If viewModel is null, every string read stays null and the id stays 0. The
                // formatted id then reads "0-null", and TextUtils.isEmpty treats the null fields
                // as empty, so the subtitle, date and cover image are hidden.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.id()
                        viewModelId = viewModel.id();
                        // read viewModel.targetId
                        viewModelTargetId = viewModel.targetId;
                        // read viewModel.subTitle
                        viewModelSubTitle = viewModel.subTitle;
                        // read viewModel.dateText
                        viewModelDateText = viewModel.dateText;
                        // read viewModel.descr
                        viewModelDescr = viewModel.descr;
                        // read viewModel.author
                        viewModelAuthor = viewModel.author;
                        // read viewModel.title()
                        viewModelTitle = viewModel.title();
                        // read viewModel.coverUrl
                        viewModelCoverUrl = viewModel.coverUrl;
                    }


                    // read String.format("%d-%s", viewModel.id(), viewModel.targetId)
                    javaLangStringFormatViewModelIdViewModelTargetId = java.lang.String.format("%d-%s", (Object)viewModelId, (Object)viewModelTargetId);
                    // read TextUtils.isEmpty(viewModel.subTitle)
                    viewModelSubTitleEmpty = android.text.TextUtils.isEmpty(viewModelSubTitle);
                    // read TextUtils.isEmpty(viewModel.dateText)
                    viewModelDateTextEmpty = android.text.TextUtils.isEmpty(viewModelDateText);
                    // read String.format("%s%s", viewModel.dateText, viewModel.author)
                    javaLangStringFormatViewModelDateTextViewModelAuthor = java.lang.String.format("%s%s", (Object)viewModelDateText, (Object)viewModelAuthor);
                    // read TextUtils.isEmpty(viewModel.coverUrl)
                    viewModelCoverUrlEmpty = android.text.TextUtils.isEmpty(viewModelCoverUrl);
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelSubTitleEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelDateTextEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelCoverUrlEmpty) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                            // read TextUtils.isEmpty(viewModel.subTitle) ? View.GONE : View.VISIBLE
                            viewModelSubtitleVisibility = viewModelSubTitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                            // read TextUtils.isEmpty(viewModel.dateText) ? View.GONE : View.VISIBLE
                            viewModelDateVisibility = viewModelDateTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                            // read TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
                            viewModelCoverImageVisibility = viewModelCoverUrlEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                            // read TextUtils.isEmpty(viewModel.coverUrl) ? View.VISIBLE : View.INVISIBLE
                            viewModelCoverBackVisibility = viewModelCoverUrlEmpty ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }


                // coverImage is read outside the 0x6 block so that a cover-only change (bit 0x1)
                // still picks up the current field.
                if (viewModel != null) {
                    // read viewModel.coverImage
                    viewModelCoverImage = viewModel.coverImage;
                }

            // Points watch slot 0 at the current coverImage field, so a later change on that field
            // reaches onFieldChange with local id 0.
            updateRegistration(0, viewModelCoverImage);


            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCoverImage != null) {
                    // read viewModel.coverImage.get()
                    viewModelCoverImageGet = viewModelCoverImage.get();
                }
            }
        }
        // Texts and visibilities are written only when the view model was replaced or fully
        // invalidated, because a cover-only change leaves them as they are.
        if ((dirtyFlags & 0x6L) != 0) {

            // An empty coverUrl gives coverBack VISIBLE and coverImage GONE. A non-empty coverUrl
            // gives coverBack INVISIBLE and coverImage VISIBLE. Exactly one of the two is shown,
            // and the hidden back still keeps its space.
            this.coverBack.setVisibility(viewModelCoverBackVisibility);
            this.coverImage.setVisibility(viewModelCoverImageVisibility);
            // The date line is dateText followed directly by author with no separator. For
            // example, "A" and "B" give "AB". The line is hidden when dateText is empty.
            TextViewBindingAdapter.setText(this.itemDate, javaLangStringFormatViewModelDateTextViewModelAuthor);
            this.itemDate.setVisibility(viewModelDateVisibility);
            TextViewBindingAdapter.setText(this.itemDescr, viewModelDescr);
            // The id line joins id and targetId with a hyphen. For example, id 42 and targetId
            // "abc" give "42-abc".
            TextViewBindingAdapter.setText(this.itemId, javaLangStringFormatViewModelIdViewModelTargetId);
            TextViewBindingAdapter.setText(this.itemSubtitle, viewModelSubTitle);
            this.itemSubtitle.setVisibility(viewModelSubtitleVisibility);
            TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit. A null field or an empty field passes null, which clears the
            // image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, viewModelCoverImageGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback object never changes after construction, so it is attached only on a
            // full invalidation.
            this.mboundView1.setOnClickListener(mCallback31);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.search.SearchResultItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.callbacks()
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = null;

        // mViewModel is read once into a local at the time of the click. If either the view model
        // or its callbacks are null, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.callbacks()
            viewModelCallbacks = viewModel.callbacks();
            // viewModel.callbacks() != null
            boolean viewModelCallbacksJavaLangObjectNull = false;

            viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
            if (viewModelCallbacksJavaLangObjectNull) {





                // Passes both the tapped view and the bound view model, so the receiver can tell
                // which row was clicked.
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
