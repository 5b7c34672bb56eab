/*
 * Binds a user profile form inside a NestedScrollView to a UserProfileViewModel. The model's name,
 * nickname, email and birth year are copied into the form widgets, and its click and
 * checked-change listeners go on the save button and the gender choice. A long of dirty bits,
 * guarded by synchronizing on this binding, records what changed: invalidateAll and setViewModel
 * set bits and request a rebind, and executeBindings takes and clears the bits before writing to
 * views. A click on the birth year picker goes through mCallback24 to _internalCallbackOnClick,
 * which looks up the model's callbacks at click time.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;
import com.mirovel.tv.generated.callback.OnClickListener;

public class ModelUserProfileBindingImpl extends ModelUserProfileBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The container is located by its id rather than by a binding tag and lands in slot 8 of
        // the bindings array; it gets no bound values, so its tag is not cleared below.
        sViewsWithIds.put(R.id.controls_container, 8);
    }
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate; the starting value of -1 is
     * replaced by 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ModelUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the slot count, indices 0 to 8, which matches every cast in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ModelUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixrenex.widgets.forms.CompoundButtonWidget) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.mirovel.tv.widgets.YearPickerWidget) bindings[4]
            , (com.ixrenex.widgets.forms.EditFieldWidget) bindings[5]
            , (com.ixrenex.widgets.forms.EditFieldWidget) bindings[3]
            , (com.ixrenex.widgets.forms.RadioButtonChoiceWidget) bindings[6]
            , (com.ixrenex.widgets.forms.EditFieldWidget) bindings[2]
            , (com.ixrenex.widgets.forms.EditFieldWidget) bindings[1]
            );
        // Clears the tag each view carried so that mapBindings could find it.
        this.actionSave.setTag(null);
        this.inputBirthyear.setTag(null);
        this.inputEmail.setTag(null);
        this.inputFirstname.setTag(null);
        this.inputGender.setTag(null);
        this.inputLastname.setTag(null);
        this.inputNickname.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new OnClickListener(this, 1);
        // Sets 0x2 so the first executeBindings also attaches mCallback24; a later view model
        // change on its own does not attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which is harmless because the 0x3 checks
                // in executeBindings also fire on 0x2 alone.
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
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.users.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.users.UserProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1. With the constructor's pending 0x2 the flags become 0x3. On a later call
            // by itself they are 0x1, which rebinds the fields but does not re-attach the birth
            // year click listener.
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
            // Taking and zeroing the flags under the lock means a setViewModel that races with
            // this pass sets a fresh bit, and the next pass sees it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelBirthYear = 0;
        android.view.View.OnClickListener viewmodelViewModelClickListener = null;
        android.widget.RadioGroup.OnCheckedChangeListener viewmodelViewModelCheckedChangeListener = null;
        java.lang.String viewmodelFirstName = null;
        com.mirovel.tv.users.UserProfileViewModel viewmodel = mViewModel;
        java.lang.String viewmodelEmail = null;
        java.lang.String viewmodelNickName = null;
        java.lang.String viewmodelLastName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local keeps its default, so the inputs get null
                // text and a year of 0, and both listeners are set to null.
                if (viewmodel != null) {
                    // read viewmodel.birthYear
                    viewmodelBirthYear = viewmodel.birthYear;
                    // read viewmodel.email
                    viewmodelEmail = viewmodel.email;
                    // read viewmodel.checkedChangeListener
                    viewmodelViewModelCheckedChangeListener = viewmodel.checkedChangeListener;
                    // read viewmodel.lastName
                    viewmodelLastName = viewmodel.lastName;
                    // read viewmodel.clickListener
                    viewmodelViewModelClickListener = viewmodel.clickListener;
                    // read viewmodel.firstName
                    viewmodelFirstName = viewmodel.firstName;
                    // read viewmodel.nickName
                    viewmodelNickName = viewmodel.nickName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionSave.setOnClickListener(viewmodelViewModelClickListener);
            this.inputBirthyear.setValue(viewmodelBirthYear);
            this.inputEmail.setValue(viewmodelEmail);
            this.inputFirstname.setValue(viewmodelFirstName);
            this.inputGender.setOnCheckedChangeListener(viewmodelViewModelCheckedChangeListener);
            this.inputLastname.setValue(viewmodelLastName);
            this.inputNickname.setValue(viewmodelNickName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback24 reads mViewModel at click time, so it only needs attaching on a full
            // invalidate.
            this.inputBirthyear.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mirovel.tv.users.UserProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.callbacks != null
        boolean viewModelCallbacksJavaLangObjectNull = false;



        // The field is read once into a local, so a setViewModel on another thread cannot make it
        // null between the check and the call. sourceId is not examined because only the id 1
        // callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelCallbacksJavaLangObjectNull = (viewModel.callbacks) != (null);
            if (viewModelCallbacksJavaLangObjectNull) {

                viewModel.callbacks.onActionClick(callbackArg_0);
            }
        }
    }

}
