/*
 * Shows a credit entry from a CreditItemViewModel, with the name as title and, below it, the role
 * name or else the position name. Clicks on the content row go to the model's callbacks.
 * setViewModel sets bit 0x1 and asks for a rebind. executeBindings then snapshots the flags, reads
 * name, positionName and roleName, picks the role text and hides it when both candidates are
 * empty. It attaches the click listener only on a full rebind (0x2).
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;

public class ModelSectionItemCreditsBindingImpl extends ModelSectionItemCreditsBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The chevron has no binding expression, so it is looked up by id into slot 4.
        sViewsWithIds.put(R.id.chevron, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback;

    // 0x1L: viewModel changed, 0x2L: full rebind pending
    private long mDirtyFlags = -1L;
    public ModelSectionItemCreditsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root row, 1 the content row, 2 the title, 3 the role text and 4 the
        // chevron.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModelSectionItemCreditsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            );
        this.itemContent.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personRole.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which does not check it since this
        // is the only callback.
        mCallback = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; a full rebind runs every branch that a
                // model change runs.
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
            setViewModel((com.mirovel.tv.details.datasheet.CreditItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.details.datasheet.CreditItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 forces the next pass to re-read name, positionName and roleName. Passing
            // null binds null values and hides the role text.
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
            // Clearing under the lock lets a setViewModel made during this pass set a new bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        java.lang.String viewModelPositionName = null;
        java.lang.String viewModelPositionNameStringFormat0 = null;
        java.lang.String viewModelRoleName = null;
        boolean viewModelRoleNameIsEmpty = false;
        com.mirovel.tv.details.datasheet.CreditItemViewModel viewModel = mViewModel;
        boolean viewModelPositionNameIsEmpty = false;
        boolean personRoleIsEmpty = false;
        java.lang.String stringFormat = null;

        // The mask includes both 0x1 and 0x2, so any model change or full rebind re-reads the
        // model here.
        if ((dirtyFlags & 0x2bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.positionName
                    viewModelPositionName = viewModel.positionName;
                    // read viewModel.roleName
                    viewModelRoleName = viewModel.roleName;
                }

                // read TextUtils.isEmpty(viewModel.roleName)
                viewModelRoleNameIsEmpty = android.text.TextUtils.isEmpty(viewModelRoleName);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelRoleNameIsEmpty) {
                        // The 0x4/0x8, 0x40/0x80 and 0x100/0x200 bits only mark the branch taken
                        // in the local copy; the later checks test only 0x3 and 0x2.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read TextUtils.isEmpty(viewModel.positionName)
                viewModelPositionNameIsEmpty = android.text.TextUtils.isEmpty(viewModelPositionName);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPositionNameIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // show the role name, or the position name when there is no role
        // read viewModelRoleNameIsEmpty ? viewModel.positionName :  viewModel.roleName
        stringFormat = viewModelRoleNameIsEmpty ? viewModelPositionName :  viewModelRoleName;
        // read String.format(("%s"), viewModelRoleNameIsEmpty ? viewModel.positionName :  viewModel.roleName)
        viewModelPositionNameStringFormat0 = java.lang.String.format(("%s"), stringFormat);

        // Example: roleName "" with positionName "Editor" picks "Editor", while a non-empty
        // roleName always wins over the position. With both empty, formatting null with %s yields
        // the text null, which the visibility below keeps hidden.
        int personRoleVisibility = 0;

        // The role text is hidden only when roleName and positionName are both empty. A non-empty
        // roleName alone keeps it visible.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModelRoleNameIsEmpty ? viewModelPositionNameIsEmpty : false
                personRoleIsEmpty = viewModelRoleNameIsEmpty ? viewModelPositionNameIsEmpty : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(personRoleIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // hide the role when neither the role nor the position is set
                personRoleVisibility = personRoleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title, role text and role visibility are written together on a model change or a
            // full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personRole, viewModelPositionNameStringFormat0);
            this.personRole.setVisibility(personRoleVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is independent of the model, so it is attached only on a full rebind.
            this.itemContent.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // localize variables for thread safety
        com.mirovel.tv.details.datasheet.CreditItemViewModel viewModel = mViewModel;
        boolean callbacksNotNull = false;
        boolean viewModelNotNull = false;
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks callbacks = null;

        // A click with no model, or with callbacks() returning null, is ignored.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {

            callbacks = viewModel.callbacks();

            callbacksNotNull = (callbacks) != (null);
            if (callbacksNotNull) {

                // Hands over the model current at click time together with the clicked view.
                callbacks.onModelClicked(view, viewModel);
            }
        }
    }
}
