/*
 * Binds a SimpleItemViewModel to a settings row and routes its clicks. The title text is refreshed
 * whenever the view model changes or a full refresh is requested, while the three click listeners
 * are attached only on a full refresh. Each listener carries a source id, and a click calls
 * _internalCallbackOnClick, which reads the current view model and forwards to its
 * EpoxyControllerCallbacks. Dirty bit value 1 marks a new view model and 2 a full refresh.
 */
package com.mirovel.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrenex.widgets.TintedImageView;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;
import com.mirovel.tv.lists.SimpleItemViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public class ModelFontsizeSettingsBindingImpl extends ModelFontsizeSettingsBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to array slots, sampleText to 4 and
     * actionDefault to 5, so mapBindings can place them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Click listeners tagged with source ids 1 for the root row, 2 for decrease and 3 for
     * increase; the id tells _internalCallbackOnClick which view fired.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(com.mirovel.tv.R.id.sampleText, 4);
        sViewsWithIds.put(com.mirovel.tv.R.id.actionDefault, 5);
    }

    public ModelFontsizeSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 title, 2 decrease, 3 increase, 4 sample text, 5 actionDefault; the
        // constructor casts depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ModelFontsizeSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DynamicSizeTextView) bindings[5], (TintedImageView) bindings[2], (TintedImageView) bindings[3], (DynamicSizeTextView) bindings[1], (DynamicSizeTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.decreaseTextSize.setTag(null);
        this.increaseTextSize.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll schedules the first binding pass, which is
        // the pass that attaches them.
        this.mCallback12 = new OnClickListener(this, 2);
        this.mCallback13 = new OnClickListener(this, 3);
        this.mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        setViewModel((SimpleItemViewModel) variable);
        return true;
    }

    public void setViewModel(SimpleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SimpleItemViewModel viewModel = this.mViewModel;
        long dirtyFlags2 = dirtyFlags & 3;
        String viewModelTitle = null;
        if (dirtyFlags2 != 0 && viewModel != null) {
            viewModelTitle = viewModel.title();
        }
        // Only a full refresh re-attaches listeners; a new view model needs no new listeners
        // because they read mViewModel at click time.
        if ((dirtyFlags & 2) != 0) {
            this.decreaseTextSize.setOnClickListener(this.mCallback12);
            this.increaseTextSize.setOnClickListener(this.mCallback13);
            this.mboundView0.setOnClickListener(this.mCallback11);
        }
        if (dirtyFlags2 != 0) {
            // With a null view model the title is null and the text view is cleared.
            TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
    }

    @Override // com.mirovel.tv.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Ids 2 and 3 make the same onActionClick call and differ only in the view passed; id 1
        // calls onModelClicked with the view model; an id outside 1 to 3 does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    SimpleItemViewModel viewModel = this.mViewModel;
                    boolean modelNotNull = viewModel != null;
                    // A click before any view model is set, or while it has no callbacks, is
                    // ignored instead of failing.
                    if (modelNotNull) {
                        EpoxyControllerCallbacks callbacks = viewModel.callbacks();
                        boolean callbacksNotNull = callbacks != null;
                        if (callbacksNotNull) {
                            callbacks.onActionClick(callbackArg_0);
                        }
                    }
                }
            } else {
                SimpleItemViewModel viewModel2 = this.mViewModel;
                boolean modelNotNull2 = viewModel2 != null;
                if (modelNotNull2) {
                    EpoxyControllerCallbacks callbacks2 = viewModel2.callbacks();
                    boolean callbacksNotNull2 = callbacks2 != null;
                    if (callbacksNotNull2) {
                        callbacks2.onActionClick(callbackArg_0);
                    }
                }
            }
        } else {
            SimpleItemViewModel viewModel3 = this.mViewModel;
            boolean modelNotNull3 = viewModel3 != null;
            if (modelNotNull3) {
                EpoxyControllerCallbacks callbacks3 = viewModel3.callbacks();
                boolean callbacksNotNull3 = callbacks3 != null;
                if (callbacksNotNull3) {
                    callbacks3.onModelClicked(callbackArg_0, viewModel3);
                }
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
