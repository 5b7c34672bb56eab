/*
 * Login screen view contract. It adds a method to show one view by resource id on top of the
 * long-task base view.
 */
package com.mirovel.tv.users;

import androidx.annotation.IdRes;

import com.ixrenex.commons.helpers.KeyValuePairs;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.AppMvp;
import com.mirovel.tv.factorysettings.InputField;

public interface LoginView extends AppMvp.LongTaskBaseView {
    void showView(@IdRes int viewId);

    /**
     * Shared constant that maps each form input's view id to its InputField. Three entries go into
     * a container created with capacity argument 10.
     */
    KeyValuePairs<Integer, InputField> sInputList = new KeyValuePairs<Integer, InputField>(10)
            .put(R.id.form_input_email, InputField.userEmail())
            .put(R.id.form_input_password, InputField.userPassword())
            .put(R.id.form_input_accept_terms, InputField.signupAcceptTerms());
}
