/*
 * Shows a TVChannelItemViewModel's observable logoImage drawable in the ImageView and forwards
 * clicks on the FrameLayout to the model's callbacks. setViewModel and changes to the observed
 * logoImage field set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views they mark. The constructor ends with invalidateAll
 * because the click listener is attached only when bit 0x4 is set.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;

public class ModelButtonChannelBindingImpl extends ModelButtonChannelBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final android.view.View.OnClickListener mCallback1;

    public ModelButtonChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the two views by their binding tags; both lookup tables are null
        // because no view here needs an id or an included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ModelButtonChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 later holds viewModel.logoImage.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.flIcon.setTag(null);
        this.itemImage.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which still falls inside the 0x7 mask, so a
                // single pass both rebinds the image and attaches the click listener.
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
            // Bit 0x2 is inside the 0x7 mask but not the 0x4 one, so the next pass rebinds the
            // logo and re-registers the observed field without reattaching the listener.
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
        // Field id 0 is what an ObservableField reports when its value is set; any other id
        // returns false and requests no rebind.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.logoImage != null
        boolean viewModelLogoImageJavaLangObjectNull = false;
        // viewModel.logoImage
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLogoImage = null;
        // viewModel.logoImage.get()
        android.graphics.drawable.Drawable viewModelLogoImageGet = null;
        com.mirovel.tv.lists.TVChannelItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLogoImage = viewModel.logoImage;
            }
            // Slot 0 now observes the current model's logoImage instead of the previous model's;
            // with a null model nothing is observed.
            updateRegistration(0, viewModelLogoImage);

            // A null model or field leaves the drawable null, so the image is cleared:
            // setViewModel(null) gives dirty 0x2, 0x2 & 0x7 is non-zero, and setImageDrawable
            // receives null.
            viewModelLogoImageJavaLangObjectNull = (viewModelLogoImage) != (null);
            if (viewModelLogoImageJavaLangObjectNull) {
                viewModelLogoImageGet = viewModelLogoImage.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.flIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemImage, viewModelLogoImageGet);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.lists.TVChannelItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at click time, so the click reaches whichever model was bound last;
        // nothing happens when the model or its callbacks are null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            EpoxyControllerCallbacks callbacks = viewModel.callbacks();
            if (callbacks != null) {
                callbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logoImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
