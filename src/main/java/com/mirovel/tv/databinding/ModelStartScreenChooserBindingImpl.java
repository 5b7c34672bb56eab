/*
 * Binds the start-screen chooser layout to a StartScreenChooserViewModel: the model's
 * clickListener goes on all four navigation buttons, and its infoText goes into labelExplain.
 * Callers set the model or call invalidateAll, which set bit 0x1 or 0x2 in mDirtyFlags and request
 * a rebind; executeBindings later applies both kinds of change together. Its code is the same as
 * the Hdpi and Xxhdpi subclasses of ModelStartScreenChooserBinding.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.R;

public class ModelStartScreenChooserBindingImpl extends ModelStartScreenChooserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the label that has no binding expression to slot 6, since it is found by id rather
        // than by tag.
        sViewsWithIds.put(R.id.label_select_start_screen, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ModelStartScreenChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 buttonContainer (the root), 1 tv, 2 cinema, 3 theater, 4 articles, 5
        // labelExplain, 6 labelSelectStartScreen.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ModelStartScreenChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixrenex.widgets.forms.CompoundButtonWidget) bindings[4]
            , (com.ixrenex.widgets.forms.CompoundButtonWidget) bindings[2]
            , (com.ixrenex.widgets.forms.CompoundButtonWidget) bindings[3]
            , (com.ixrenex.widgets.forms.CompoundButtonWidget) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Removes the lookup tags from the tagged views; the id-mapped label is skipped.
        this.actionNavArticles.setTag(null);
        this.actionNavCinema.setTag(null);
        this.actionNavTheater.setTag(null);
        this.actionNavTv.setTag(null);
        this.buttonContainer.setTag(null);
        this.labelExplain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, so an earlier 0x1 bit is lost, but the 0x3 mask
                // still rebinds every view.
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
        // Accepts only variable id 1 and reports false for any other id.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.users.StartScreenChooserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.users.StartScreenChooserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // A copy taken and cleared under the lock means bits set during binding trigger one
            // more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mirovel.tv.users.StartScreenChooserViewModel viewModel = mViewModel;
        java.lang.String viewModelInfoText = null;
        android.view.View.OnClickListener viewModelClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Without a model, null is bound for both the listener and the text, which removes
                // the click handling and empties labelExplain.
                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.clickListener;
                    // read viewModel.infoText
                    viewModelInfoText = viewModel.infoText;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener is shared by every button; it can only distinguish them through
            // the View it receives.
            this.actionNavArticles.setOnClickListener(viewModelClickListener);
            this.actionNavCinema.setOnClickListener(viewModelClickListener);
            this.actionNavTheater.setOnClickListener(viewModelClickListener);
            this.actionNavTv.setOnClickListener(viewModelClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelExplain, viewModelInfoText);
        }
    }
}
