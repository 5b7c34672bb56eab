/*
 * Binds a SectionViewModel to a section button: the observable iconImage drawable goes to the
 * image, sectionType.name goes to the text, and clicks on the root LinearLayout go to the model's
 * callbacks. setViewModel, changes to the observed iconImage and invalidateAll each set a separate
 * bit in mDirtyFlags. executeBindings tests the 0x7, 0x6 and 0x4 masks, so an icon change alone
 * redraws only the image while a new model also refreshes the text. The constructor ends with
 * invalidateAll so that the click listener, attached only under bit 0x4, is set.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.TintedImageView;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public class ModelButtonSectionBindingImpl extends ModelButtonSectionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // flIcon is located by its id and placed at index 3, after the three views found by tag.
        sViewsWithIds.put(R.id.flIcon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    public ModelButtonSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ModelButtonSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, slot 0, for viewModel.iconImage; index 0 of the array
        // is the root LinearLayout, 1 is the image and 2 is the text.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (TintedImageView) bindings[1]
            , (DynamicSizeTextView) bindings[2]
            );
        this.itemImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionText.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so a full invalidate redraws the
                // image and the text and attaches the listener in one pass.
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
            setViewModel((com.mirovel.tv.details.sections.SectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.sections.SectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in the 0x7 and 0x6 masks but not in 0x4, so a new model refreshes the image,
            // the text and the iconImage registration without reattaching the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIconImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIconImage, int fieldId) {
        // Only field id 0, reported when the ObservableField's value is set, marks the icon dirty;
        // other ids return false and request no rebind.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means an icon change during this pass leaves new bits behind
            // and causes another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.details.sections.SectionViewModel viewModel = mViewModel;
        // viewModel.sectionType
        com.mirovel.tv.details.sections.SectionType viewModelSectionType = null;
        // viewModel.sectionType.name
        java.lang.String viewModelSectionTypeName = null;
        // viewModel.iconImage
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIconImage = null;
        // viewModel.iconImage.get()
        android.graphics.drawable.Drawable viewModelIconImageGet = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.iconImage != null
        boolean viewModelIconImageJavaLangObjectNull = false;
        // viewModel.sectionType != null
        boolean viewModelSectionTypeJavaLangObjectNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelIconImage = viewModel.iconImage;
            }
            // The observed slot follows the current model's iconImage, so the previous model's
            // icon no longer triggers rebinds; a null model leaves nothing observed.
            updateRegistration(0, viewModelIconImage);

            viewModelIconImageJavaLangObjectNull = (viewModelIconImage) != (null);
            if (viewModelIconImageJavaLangObjectNull) {
                viewModelIconImageGet = viewModelIconImage.get();
            }

            // The section name is read only for a new model or a full invalidate. For example, an
            // icon change alone gives dirty 0x1, and 0x1 & 0x6 is zero, so sectionType is not read
            // and the text is left untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    viewModelSectionType = viewModel.sectionType;
                }

                // A null model or a null sectionType leaves the name null, which clears the text.
                viewModelSectionTypeJavaLangObjectNull = (viewModelSectionType) != (null);
                if (viewModelSectionTypeJavaLangObjectNull) {
                    viewModelSectionTypeName = viewModelSectionType.name;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set on the root LinearLayout, not on flIcon.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemImage, viewModelIconImageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionText, viewModelSectionTypeName);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.details.sections.SectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The model is read when the click happens; nothing is forwarded if the model or its
        // callbacks are null.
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
        flag 0 (0x1L): viewModel.iconImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
