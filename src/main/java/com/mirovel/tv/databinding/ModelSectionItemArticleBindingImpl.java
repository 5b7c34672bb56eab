/*
 * Fills an article list item from an ArticleItemViewModel and forwards clicks on its content row
 * to the model's callbacks. setViewModel marks bit 0x1 and requests a rebind. The runtime then
 * calls executeBindings, which snapshots and clears the flags, reads lead, title and publishedAt
 * once, and writes the texts and visibilities. The click listener is attached only on a full
 * rebind (bit 0x2) and reads mViewModel when a click arrives, so a later model swap needs no new
 * listener.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;

public class ModelSectionItemArticleBindingImpl extends ModelSectionItemArticleBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The chevron has no binding expression, so it is found by its id and stored in slot 5
        // rather than through a binding tag.
        sViewsWithIds.put(R.id.chevron, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback;

    // 0x1L: viewModel changed, 0x2L: full rebind pending
    private long mDirtyFlags = -1L;
    public ModelSectionItemArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root row, 1 to 4 are the bound views and 5 is the chevron.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModelSectionItemArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the title comes from slot 3 and the lead from
        // slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[4]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            );
        // Clears the binding tags on each bound view. The chevron is skipped because it was
        // located by id.
        this.itemContent.setTag(null);
        this.itemDate.setTag(null);
        this.itemLead.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick; with only one callback it is not
        // checked there.
        mCallback = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 is folded into the full rebind,
                // which takes the same branches.
                mDirtyFlags = 0x2L;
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
        // 1: id of the viewModel variable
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
            // Bit 0x1 makes the next executeBindings re-read every field of the model. A null
            // model is accepted, binds null texts and hides the lead and date.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setViewModel arriving during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLead = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelLeadIsEmpty = false;
        java.lang.String viewModelPublishedAtStringFormat = null;
        java.lang.String viewModelPublishedAt = null;
        boolean viewModelPublishedAtIsEmpty = false;
        int viewModelPublishedAtEmptyViewGONEViewVISIBLE = 0;
        int viewModelLeadEmptyViewGONEViewVISIBLE = 0;
        com.mirovel.tv.lists.ArticleItemViewModel viewModel = mViewModel;

        // 0x3 matches either a model change or a full rebind, and both recompute every value
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lead
                    viewModelLead = viewModel.lead;
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.publishedAt
                    viewModelPublishedAt = viewModel.publishedAt;
                }

                // read TextUtils.isEmpty(viewModel.lead)
                viewModelLeadIsEmpty = android.text.TextUtils.isEmpty(viewModelLead);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLeadIsEmpty) {
                        // The 0x4 and 0x8 bits only record the branch taken in the local copy; the
                        // later checks test only 0x3 and 0x2.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read String.format(viewModel.publishedAt) with the source suffix
                viewModelPublishedAtStringFormat = java.lang.String.format(("%s /tvguide.example"), viewModelPublishedAt);

                // read TextUtils.isEmpty(viewModel.publishedAt)
                viewModelPublishedAtIsEmpty = android.text.TextUtils.isEmpty(viewModelPublishedAt);
            // publishedAt is formatted with a fixed suffix before the emptiness check, so a null
            // date becomes the text null plus the suffix. That text is then hidden, because
            // TextUtils.isEmpty(null) is true.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPublishedAtIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // hide the lead and the date when they are empty
                viewModelLeadEmptyViewGONEViewVISIBLE = viewModelLeadIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // Example: lead "" and publishedAt "Monday" make the lead GONE and the date
                // VISIBLE, showing "Monday" followed by the suffix.
                viewModelPublishedAtEmptyViewGONEViewVISIBLE = viewModelPublishedAtIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All three texts and both visibilities are written together whenever bit 0x1 or 0x2
            // is set. The title has no visibility rule, so it is written even when empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDate, viewModelPublishedAtStringFormat);
            this.itemDate.setVisibility(viewModelPublishedAtEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLead, viewModelLead);
            this.itemLead.setVisibility(viewModelLeadEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener does not depend on the model, so it is set only on the first rebind or
            // a forced full rebind.
            this.itemContent.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // localize variables for thread safety
        com.mirovel.tv.lists.ArticleItemViewModel viewModel = mViewModel;
        boolean callbacksNotNull = false;
        boolean viewModelNotNull = false;
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks callbacks = null;

        // A click before any model is set, or on a model whose callbacks() returns null, does
        // nothing.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {

            callbacks = viewModel.callbacks();

            callbacksNotNull = (callbacks) != (null);
            if (callbacksNotNull) {

                // Passes the clicked view and the model read at click time, not the one that was
                // bound when the listener was attached.
                callbacks.onModelClicked(view, viewModel);
            }
        }
    }
}
