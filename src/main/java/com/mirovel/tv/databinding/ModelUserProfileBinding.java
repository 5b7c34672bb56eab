/*
 * Abstract binding for a user profile form: a save button widget, the form container, a birth year
 * picker, edit fields for email, first name, last name and nickname, and a gender choice widget.
 * It also holds a UserProfileViewModel for the subclass to bind. The constructor only stores the
 * views it receives in public final fields, which callers use to read and drive the form.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelUserProfileBinding extends ViewDataBinding {
    @NonNull
    public final com.ixrenex.widgets.forms.CompoundButtonWidget actionSave;
    @NonNull
    public final android.widget.LinearLayout formContent;
    @NonNull
    public final com.mirovel.tv.widgets.YearPickerWidget inputBirthyear;
    @NonNull
    public final com.ixrenex.widgets.forms.EditFieldWidget inputEmail;
    @NonNull
    public final com.ixrenex.widgets.forms.EditFieldWidget inputFirstname;
    @NonNull
    public final com.ixrenex.widgets.forms.RadioButtonChoiceWidget inputGender;
    @NonNull
    public final com.ixrenex.widgets.forms.EditFieldWidget inputLastname;
    @NonNull
    public final com.ixrenex.widgets.forms.EditFieldWidget inputNickname;
    /**
     * Each widget argument is stored as given in the field of the same name; the superclass
     * receives the binding component, the root view and the local field count.
     */
    protected ModelUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixrenex.widgets.forms.CompoundButtonWidget actionSave
        , android.widget.LinearLayout formContent
        , com.mirovel.tv.widgets.YearPickerWidget inputBirthyear
        , com.ixrenex.widgets.forms.EditFieldWidget inputEmail
        , com.ixrenex.widgets.forms.EditFieldWidget inputFirstname
        , com.ixrenex.widgets.forms.RadioButtonChoiceWidget inputGender
        , com.ixrenex.widgets.forms.EditFieldWidget inputLastname
        , com.ixrenex.widgets.forms.EditFieldWidget inputNickname
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionSave = actionSave;
        this.formContent = formContent;
        this.inputBirthyear = inputBirthyear;
        this.inputEmail = inputEmail;
        this.inputFirstname = inputFirstname;
        this.inputGender = inputGender;
        this.inputLastname = inputLastname;
        this.inputNickname = inputNickname;
    }
    /**
     * Null until a view model is assigned; code reading it has to allow for that.
     */
    @Nullable
    protected com.mirovel.tv.users.UserProfileViewModel mViewModel;

}
