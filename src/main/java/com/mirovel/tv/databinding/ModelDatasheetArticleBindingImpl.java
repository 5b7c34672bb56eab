/*
 * Binds an ArticleItemViewModel to an article row. The row shows lead, author and date text, and a
 * cover image fed from the observable coverImage drawable; lead and author are hidden when empty,
 * and the image when coverUrl is empty. The author is shown through a format that appends a fixed
 * suffix. Bits in mDirtyFlags, changed under the object's lock, mark a drawable change (0x1), a
 * new view model (0x2) or a full rebind (0x4); executeBindings takes and clears them and writes
 * only the views they cover. Clicks on the frame in slot 1 reach the view model's callbacks.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;

public class ModelDatasheetArticleBindingImpl extends ModelDatasheetArticleBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // placeholder is found by its id into slot 6 and has no bound expression, so its tag is
        // left alone.
        sViewsWithIds.put(R.id.placeholder, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ModelDatasheetArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the root LinearLayout, 1 the click frame, 2 itemImage, 3 author, 4 date,
        // 5 lead, 6 placeholder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ModelDatasheetArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.itemAuthor.setTag(null);
        this.itemDate.setTag(null);
        this.itemImage.setTag(null);
        this.itemLead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // The full rebind requested here is what attaches the click listener to mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes every mask used later (0x7, 0x6 and 0x4).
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.lists.ArticleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.lists.ArticleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the four strings and coverImage without reattaching the listener;
            // notifyPropertyChanged(1) reports variable id 1 to observers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is viewModel.coverImage; returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoverImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoverImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCoverImage, int fieldId) {
        // fieldId 0 comes from ObservableField.set(); raising 0x1 reruns only the image drawable
        // call.
        if (fieldId == 0) {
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
        // Copies and clears the bits under the lock, so changes made during the bind set a fresh
        // bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAuthor = null;
        int viewModelAuthorVisibility = 0;
        java.lang.String viewModelAuthorJavaLangObjectnullStringFormatJavaLangStringValueOfViewModelAuthor = null;
        java.lang.String viewModelPublishedAt = null;
        int viewModelCoverUrlVisibility = 0;
        java.lang.String viewModelLead = null;
        int viewModelLeadVisibility = 0;
        android.graphics.drawable.Drawable viewModelCoverImageGet = null;
        java.lang.String viewModelCoverUrl = null;
        com.mirovel.tv.lists.ArticleItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves all four strings null: lead, author and the image
                // become GONE, and the date text is set to null.
                if (viewModel != null) {
                    // read viewModel.lead
                    viewModelLead = viewModel.lead;
                    // read viewModel.author
                    viewModelAuthor = viewModel.author;
                    // read viewModel.publishedAt
                    viewModelPublishedAt = viewModel.publishedAt;
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.coverUrl;
                }


                // read TextUtils.isEmpty(viewModel.lead)
                boolean viewModelLeadIsEmpty = android.text.TextUtils.isEmpty(viewModelLead);
                // read TextUtils.isEmpty(viewModel.author)
                boolean viewModelAuthorIsEmpty = android.text.TextUtils.isEmpty(viewModelAuthor);


            // String.format writes a null author as the text "null" plus the suffix, but the view
            // is then GONE, because visibility is keyed on the raw author. For example, author
            // "abc" shows "abc" followed by the suffix, while "" yields only the suffix in a
            // hidden view.
            if((dirtyFlags & 0x6L) != 0) {
                    // read String.format("%s /NEWSDESK.example", viewModel.author)
                viewModelAuthorJavaLangObjectnullStringFormatJavaLangStringValueOfViewModelAuthor = java.lang.String.format("%s /NEWSDESK.example", viewModelAuthor);
            }
                // read TextUtils.isEmpty(viewModel.coverUrl)
                boolean viewModelCoverUrlIsEmpty = android.text.TextUtils.isEmpty(viewModelCoverUrl);
            // These mark, in the local copy only, which side of each empty check was taken;
            // mDirtyFlags is unaffected.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelLeadIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelAuthorIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelCoverUrlIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(viewModel.lead) ? View.GONE : View.VISIBLE
                viewModelLeadVisibility = ((viewModelLeadIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.author) ? View.GONE : View.VISIBLE
                viewModelAuthorVisibility = ((viewModelAuthorIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
                viewModelCoverUrlVisibility = ((viewModelCoverUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                // This runs for any of the three bits, so swapping view models also swaps the
                // drawable source.
                androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCoverImage = null;
                if (viewModel != null) {
                    // read viewModel.coverImage
                    viewModelCoverImage = viewModel.coverImage;
                }
                // Ties local id 0 to the current coverImage field, so only that field's set()
                // calls trigger onFieldChange.
                updateRegistration(0, viewModelCoverImage);


                if (viewModelCoverImage != null) {
                    // read viewModel.coverImage.get()
                    viewModelCoverImageGet = viewModelCoverImage.get();
                }
        }
        // itemDate has no visibility rule and stays shown even when publishedAt is empty;
        // itemImage's visibility follows coverUrl, not whether a drawable is present.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemAuthor, viewModelAuthorJavaLangObjectnullStringFormatJavaLangStringValueOfViewModelAuthor);
            this.itemAuthor.setVisibility(viewModelAuthorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDate, viewModelPublishedAt);
            this.itemImage.setVisibility(viewModelCoverUrlVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLead, viewModelLead);
            this.itemLead.setVisibility(viewModelLeadVisibility);
        }
        // When only 0x1 is set, this is the only view write.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemImage, viewModelCoverImageGet);
        }
        // The listener is attached only on a full rebind and reads mViewModel at click time, so it
        // survives view model swaps.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        com.mirovel.tv.lists.ArticleItemViewModel viewModel = mViewModel;



        // sourceId is not read because there is one listener; with no view model or no callbacks
        // the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        viewModelJavaLangObjectNull1 = viewModelJavaLangObjectNull;
        if (viewModelJavaLangObjectNull1) {


            // viewModel.callbacks != null
            boolean viewModelCallbacksJavaLangObjectNull = false;
            // viewModel.callbacks
            com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();

            viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
            if (viewModelCallbacksJavaLangObjectNull) {


                // viewModel.callbacks.onModelClicked(callback, viewModel)
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    // Listeners
    private com.mirovel.tv.generated.callback.OnClickListener mCallback6;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coverImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.lead) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.lead) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.author) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.author) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
