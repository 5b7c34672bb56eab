/*
 * Binds a list row to an ItemWithGoaCellViewModel: the model's title goes into itemTitle, and a
 * click on itemContent is passed, together with the model, to the model's
 * EpoxyControllerCallbacks. The views are found once at construction through mapBindings. After
 * that, setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings later consumes those bits to decide which views to update. The click handler
 * reads the current view model when the click happens, so replacing the model never requires a new
 * listener.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

public class ModelListItemBindingImpl extends ModelListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the chevron is looked up by id, into slot 3 of the four-slot bindings array. The
        // root, itemContent and itemTitle fill slots 0 to 2 through the binding tags that
        // mapBindings reads.
        sViewsWithIds.put(R.id.chevron, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    // OnClickListeners from callback bindings
    @NonNull
    private final android.view.View.OnClickListener itemContentClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ModelListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 covers the root, itemContent, itemTitle and chevron. The resulting
        // array goes to the private constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModelListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            );
        // The tags that mapBindings used to find these views are cleared once the views have been
        // captured.
        this.itemContent.setTag(null);
        this.itemTitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        itemContentClickListener = new OnClickListener(this, 1);
        // Invalidation comes last, after the click listener exists, so the first executeBindings
        // has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is assigned rather than OR-ed in, so a pending 0x1 bit is dropped. Nothing
                // is lost, because the 0x3 mask in executeBindings also accepts 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work to do. This includes the
            // initial -1L before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and other ids return false. A value of the wrong type
        // under id 1 fails the cast with a ClassCastException.
        if (1 == variableId) {
            setViewModel((ItemWithGoaCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItemWithGoaCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. It refreshes the title but not the click
            // listener, which reads the model by itself at click time.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable view model property; requestRebind then schedules
        // executeBindings.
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
            // The flags are snapshotted and cleared under the lock, so a setter that runs during
            // this pass sets fresh bits that cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        com.mirovel.tv.goads.ItemWithGoaCellViewModel viewModel = mViewModel;

        // Example: after only setViewModel, the flags are 0x1. Since 0x1 & 0x3 is nonzero, the
        // title is read and set. Since 0x1 & 0x2 is zero, the listener is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model the title stays null, and itemTitle is set to null.
                if (viewModel != null) {
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on a full invalidation, because the listener instance
            // never changes.
            this.itemContent.setOnClickListener(itemContentClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.goads.ItemWithGoaCellViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is copied once into a local, so the null check and the callbacks call cannot
        // see two different models if setViewModel runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // A null model or null callbacks means the click has no effect. sourceId is not
            // checked because 1 is the only listener id created here.
            EpoxyControllerCallbacks viewModelCallbacks = viewModel.callbacks();
            if (viewModelCallbacks != null) {
                viewModelCallbacks.onModelClicked(callbackArg_0, viewModel);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
