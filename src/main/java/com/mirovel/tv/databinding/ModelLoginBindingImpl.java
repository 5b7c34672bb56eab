/*
 * Binds a LoginViewModel to a login form: email, password and terms-acceptance values, an info
 * label, and the login button's click listener taken from the view model. setViewModel marks bit
 * 0x1 and invalidateAll bit 0x2; executeBindings copies and clears those bits and refreshes the
 * views when either is set. The terms checkbox gets its own listener only on the 0x2 pass, and
 * that listener routes clicks through _internalCallbackOnClick to the view model's
 * callbacks.onActionClick.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ModelLoginBindingImpl extends ModelLoginBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Two view ids map to slots 6 and 7, which become actionForgetPassword and actionNoLogin;
        // their tags are not cleared below and no binding writes to them.
        sViewsWithIds.put(2131296307, 6);
        sViewsWithIds.put(2131296325, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public ModelLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the form root at 0, the bound fields at 1 to 5, and the two id-mapped views
        // at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ModelLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[6]
            , (com.ixrenex.widgets.forms.CompoundButtonWidget) bindings[5]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ixrenex.widgets.forms.CheckboxFieldWidget) bindings[4]
            , (com.ixrenex.widgets.forms.EditFieldWidget) bindings[1]
            , (com.ixrenex.widgets.forms.PasswordFieldWidget) bindings[2]
            , (com.mirovel.tv.widgets.DynamicSizeTextView) bindings[3]
            );
        this.actionLogin.setTag(null);
        this.formContent.setTag(null);
        this.inputAcceptTerms.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPassw.setTag(null);
        this.labelExplain.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        // mCallback32 must exist before this call, because the first pass (bit 0x2) attaches it to
        // the terms checkbox; its source id 1 is the only one, so _internalCallbackOnClick ignores
        // sourceId.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 1 is the only one accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.users.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.users.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 triggers the value block under mask 0x3 but not the 0x2 listener block.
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
            // Bits are read and cleared together under the lock, so a setViewModel made during
            // this pass sets a bit for the next one.
            mDirtyFlags = 0;
        }
        // Field Variables.
        boolean viewModelAcceptTerms = false;
        java.lang.String viewModelInfoText = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelPassword = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        com.mirovel.tv.users.LoginViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the defaults: terms unchecked, email, password and info
                // text null, and a null listener passed to actionLogin.
                if (viewModel != null) {
                    // read viewModel.acceptTerms
                    viewModelAcceptTerms = viewModel.acceptTerms;
                    // read viewModel.infoText
                    viewModelInfoText = viewModel.infoText;
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.clickListener;
                }


        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The login listener comes from the view model, so it is reapplied on every pass where
            // bit 0x1 or 0x2 is set.
            this.actionLogin.setOnClickListener(viewModelClickListener);
            this.inputAcceptTerms.setValue(viewModelAcceptTerms);
            this.inputEmail.setValue(viewModelEmail);
            this.inputPassw.setValue(viewModelPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelExplain, viewModelInfoText);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on the invalidateAll pass; it reads mViewModel at click time, so a new
            // view model takes effect without re-attaching.
            this.inputAcceptTerms.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mirovel.tv.users.LoginViewModel viewModel = mViewModel;
        // viewModel.callbacks != null
        boolean viewModelCallbacksJavaLangObjectNull = false;
        // viewModel.callbacks
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks viewModelCallbacks = null;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks with no view model or no callbacks do nothing; otherwise onActionClick receives
        // the clicked view.
        if (viewModelJavaLangObjectNull) {




            // viewModel.callbacks
            viewModelCallbacks = viewModel.callbacks;
            // viewModel.callbacks != null
            viewModelCallbacksJavaLangObjectNull = (viewModelCallbacks) != (null);
            if (viewModelCallbacksJavaLangObjectNull) {
                viewModelCallbacks.onActionClick(callbackArg_0);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
