/*
 * Binds an ArticleItemViewModel to a list row: title and lead text, a cover image taken from an
 * ObservableField, and a click listener on the root. The cover image field is observed, so setting
 * a new drawable later updates only the image. Dirty bit values are 1 for a cover image change, 2
 * for a new view model and 4 for a full refresh; executeBindings takes and clears them under the
 * lock and updates each view only for the bits that concern it.
 */
package com.mirovel.tv.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;
import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public class ModelListItemArticleBindingImpl extends ModelListItemArticleBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback23;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // The chevron has an id but no binding expression, so it is mapped to slot 4 and only
        // exposed as a field.
        sViewsWithIds.put(com.mirovel.tv.R.id.chevron, 4);
    }

    public ModelListItemArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ModelListItemArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the cover image field; array slots 1 to
        // 3 hold the image, title and lead views.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (ImageView) bindings[1], (DynamicSizeTextView) bindings[3], (DynamicSizeTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.itemImage.setTag(null);
        this.itemLead.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback23 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((ArticleItemViewModel) variable);
        return true;
    }

    public void setViewModel(ArticleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the cover image registered in executeBindings; no other field
                // is watched.
                return onChangeViewModelCoverImage((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCoverImage(ObservableField<Drawable> viewModelCoverImage, int fieldId) {
        // Field id 0 means the whole value changed; returning true makes the binding schedule a
        // rebind, while other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        Drawable viewModelCoverImageGet = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArticleItemViewModel viewModel = this.mViewModel;
        long dirtyFlags2 = dirtyFlags & 7;
        String viewModelLead = null;
        String viewModelTitle = null;
        if (dirtyFlags2 != 0) {
            // Text is read only for bit values 2 or 4; a cover-image-only change with flags 1
            // skips it, and the setText calls below are skipped too, so the text views keep their
            // values.
            if ((dirtyFlags & 6) != 0 && viewModel != null) {
                viewModelLead = viewModel.lead;
                viewModelTitle = viewModel.title();
            }
            // Registering on each pass moves the observer to the current view model's field and
            // drops a replaced one; passing null unregisters.
            ObservableField<Drawable> viewModelCoverImage = viewModel != null ? viewModel.coverImage : null;
            updateRegistration(0, viewModelCoverImage);
            if (viewModelCoverImage != null) {
                viewModelCoverImageGet = viewModelCoverImage.get();
            }
        }
        if (dirtyFlags2 != 0) {
            // Example: coverImage.set(d) gives flags 1, and 1 & 7 is non-zero, so the image
            // becomes d; a null field or view model clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.itemImage, viewModelCoverImageGet);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.itemLead, viewModelLead);
            TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full refresh; the listener reads mViewModel when clicked, so a
            // later view model is still used.
            this.mboundView0.setOnClickListener(this.mCallback23);
        }
    }

    @Override // com.mirovel.tv.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because the root listener is the only one; nothing happens
        // without a view model or callbacks.
        ArticleItemViewModel viewModel = this.mViewModel;
        boolean modelNotNull = viewModel != null;
        if (modelNotNull) {
            EpoxyControllerCallbacks callbacks = viewModel.callbacks();
            boolean callbacksNotNull = callbacks != null;
            if (callbacksNotNull) {
                callbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
}
