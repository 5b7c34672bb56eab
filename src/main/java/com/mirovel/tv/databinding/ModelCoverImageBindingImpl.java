/*
 * Binds a CoverImageViewModel to a cover layout. itemImage shows the observable coverImage
 * drawable and is hidden when coverUrl is empty, and a click on the root frame passes the view and
 * the view model to the view model's callbacks. Bits in mDirtyFlags, changed under the object's
 * lock, mark a drawable change (0x1), a new view model (0x2) or a full rebind (0x4).
 * executeBindings copies and clears these bits and writes only the matching views.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;

public class ModelCoverImageBindingImpl extends ModelCoverImageBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // placeholder is found by its id and stored in slot 2; it has no bound expression, so the
        // constructor does not clear its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.placeholder, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ModelCoverImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root FrameLayout, 1 itemImage, 2 placeholder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ModelCoverImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.itemImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // The full rebind bit set here is the only one that attaches the click listener to
        // mboundView0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes every mask in executeBindings (0x7, 0x6 and 0x4), so one bit
                // redraws everything.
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
            // Bit 0x2 re-reads coverUrl and coverImage; notifyPropertyChanged(1) reports variable
            // id 1 to observers of this binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is viewModel.coverImage; a true result makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoverImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoverImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCoverImage, int fieldId) {
        // fieldId 0 is what an ObservableField reports from set(); it raises 0x1, which reruns
        // only the drawable part.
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
        // Copies and clears the bits under the lock, so a change made during the bind sets a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCoverUrlVisibility = 0;
        android.graphics.drawable.Drawable viewModelCoverImageGet = null;
        java.lang.String viewModelCoverUrl = null;
        com.mirovel.tv.details.datasheet.CoverImageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves coverUrl null, which isEmpty treats as empty, so
                // itemImage becomes GONE. For example, coverUrl "" gives GONE and any non-empty
                // URL gives VISIBLE.
                if (viewModel != null) {
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.coverUrl;
                }


                // read TextUtils.isEmpty(viewModel.coverUrl)
                boolean viewModelCoverUrlIsEmpty = android.text.TextUtils.isEmpty(viewModelCoverUrl);
            // Records which branch was taken in the local copy only; mDirtyFlags is unaffected.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelCoverUrlIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
                viewModelCoverUrlVisibility = ((viewModelCoverUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCoverImage = null;
                if (viewModel != null) {
                    // read viewModel.coverImage
                    viewModelCoverImage = viewModel.coverImage;
                }
                // Ties local id 0 to the current coverImage field, so after a view model swap the
                // new model's field becomes the change source.
                updateRegistration(0, viewModelCoverImage);


                if (viewModelCoverImage != null) {
                    // read viewModel.coverImage.get()
                    viewModelCoverImageGet = viewModelCoverImage.get();
                }
        }
        // The drawable is applied before the visibility, so with an empty coverUrl the image still
        // receives the drawable but stays GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemImage, viewModelCoverImageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemImage.setVisibility(viewModelCoverUrlVisibility);
        }
        // The listener is attached only on a full rebind; it reads mViewModel when clicked, so
        // later setViewModel calls need no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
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
        com.mirovel.tv.details.datasheet.CoverImageViewModel viewModel = mViewModel;



        // sourceId is not read because only one listener exists; a missing view model or missing
        // callbacks make the click do nothing.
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
    private com.mirovel.tv.generated.callback.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coverImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.coverUrl) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
