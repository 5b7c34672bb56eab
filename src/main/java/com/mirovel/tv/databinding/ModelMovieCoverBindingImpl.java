package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.BR;

/**
 * A FrameLayout with the cover image, the title and the subtitle of a movie. The image shows
 * coverImage and is hidden when coverUrl is empty; the subtitle is hidden when empty. A click
 * anywhere on it goes to the view model's callbacks.
 */
public class ModelMovieCoverBindingImpl extends ModelMovieCoverBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ModelMovieCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root FrameLayout, 1 the image, 2 the title and 3 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModelMovieCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            );
        this.itemImage.setTag(null);
        this.itemTitle.setTag(null);
        this.subTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because every mask tested in executeBindings includes it.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.mirovel.tv.details.datasheet.CoverImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.datasheet.CoverImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoverImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoverImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCoverImage, int fieldId) {
        // ObservableField.set reports BR._all; only that redraws the image.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mirovel.tv.details.datasheet.CoverImageViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelCoverImageGet = null;
        int viewModelCoverUrlVisibility = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubTitle = null;
        int viewModelSubTitleVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // The plain fields are read only for a new view model or a full invalidation. An
            // image-only change keeps the texts and visibilities.
            if ((dirtyFlags & 0x6L) != 0) {
                java.lang.String viewModelCoverUrl = null;

                if (viewModel != null) {
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.coverUrl;
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.subTitle;
                }

                // read TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
                viewModelCoverUrlVisibility = ((android.text.TextUtils.isEmpty(viewModelCoverUrl)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.subTitle) ? View.GONE : View.VISIBLE
                viewModelSubTitleVisibility = ((android.text.TextUtils.isEmpty(viewModelSubTitle)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCoverImage = null;
                if (viewModel != null) {
                    // read viewModel.coverImage
                    viewModelCoverImage = viewModel.coverImage;
                }
                // Slot 0 follows the current view model's coverImage, or nothing when it is null.
                updateRegistration(0, viewModelCoverImage);

                if (viewModelCoverImage != null) {
                    // read viewModel.coverImage.get()
                    viewModelCoverImageGet = viewModelCoverImage.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemImage, viewModelCoverImageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemImage.setVisibility(viewModelCoverUrlVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, viewModelSubTitle);
            this.subTitle.setVisibility(viewModelSubTitleVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener reads mViewModel at click time, so it is attached once.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mirovel.tv.details.datasheet.CoverImageViewModel viewModel = mViewModel;

        // A click is dropped when the view model or its callbacks are null.
        if (viewModel != null) {
            com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();
            if (viewModelCallbacks != null) {
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coverImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
