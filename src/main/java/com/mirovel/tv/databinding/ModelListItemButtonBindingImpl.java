/*
 * Binds a button-style list row to a SimpleItemViewModel: the model's title becomes the text of
 * btnAction, and a click on the root layout is handed, together with the model, to the model's
 * EpoxyControllerCallbacks. mapBindings resolves the three views once. setViewModel and
 * invalidateAll record dirty bits and request a rebind, and executeBindings clears those bits and
 * updates only the views they cover. Each click reads the model that is current at that moment,
 * not a copy taken at bind time.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrenex.widgets.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;
import com.mirovel.tv.lists.SimpleItemViewModel;

public class ModelListItemButtonBindingImpl extends ModelListItemButtonBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This R comes from com.ixrenex.widgets, not the app's package. The shadow id must exist
        // there, and the view lands in slot 2.
        sViewsWithIds.put(R.id.shadow, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    // OnClickListeners from callback bindings
    @NonNull
    private final android.view.View.OnClickListener rootClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ModelListItemButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root layout at 0, btnAction at 1 found through its binding
        // tag, and shadow at 2 found by id. Shadow has no binding expression, so it is only passed
        // on to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ModelListItemButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.btnAction.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        rootClickListener = new OnClickListener(this, 1);
        // The first pass is requested only after the listener exists, so there is something to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are reset to exactly 0x2, the full-rebind bit. A pending 0x1 is
                // dropped, but 0x2 alone still passes the 0x3 title mask, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction, because the flags start as -1L, until
            // executeBindings zeroes them. It becomes true again after any setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled, and other ids return false without touching the binding. A value
        // of the wrong type under id 1 throws a ClassCastException.
        if (1 == variableId) {
            setViewModel((SimpleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SimpleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 refreshes only the title; the listener stays because it reads the model on every
            // click.
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are swapped to zero under the lock, so bits set by a setter during this
            // pass schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        com.mirovel.tv.lists.SimpleItemViewModel viewModel = mViewModel;

        // Example: invalidateAll leaves 0x2, so 0x2 & 0x3 sets the title and 0x2 & 0x2 attaches
        // the listener. A later setViewModel leaves 0x1, which updates only the title.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the title null, and btnAction receives that null.
                if (viewModel != null) {
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.lists.SimpleItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The field is copied to a local once, so the null test and the callbacks() call use the
        // same model even if setViewModel runs meanwhile.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // If there is no model or no callbacks, the click has no effect.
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
