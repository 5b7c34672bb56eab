/*
 * Abstract base binding for a login form, holding typed references to its email and password
 * fields, terms checkbox, login button, explanatory label and two text actions. It also holds the
 * LoginViewModel that the implementation binds. The constructor only stores the views it is given;
 * ModelLoginBindingImpl supplies them from its bindings array.
 */
package com.mirovel.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixrenex.widgets.forms.CheckboxFieldWidget;
import com.ixrenex.widgets.forms.CompoundButtonWidget;
import com.ixrenex.widgets.forms.EditFieldWidget;
import com.ixrenex.widgets.forms.PasswordFieldWidget;
import com.mirovel.tv.users.LoginViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

public abstract class ModelLoginBinding extends ViewDataBinding {
  @NonNull
  public final DynamicSizeTextView actionForgetPassword;

  @NonNull
  public final CompoundButtonWidget actionLogin;

  @NonNull
  public final DynamicSizeTextView actionNoLogin;

  @NonNull
  public final LinearLayout formContent;

  @NonNull
  public final CheckboxFieldWidget inputAcceptTerms;

  @NonNull
  public final EditFieldWidget inputEmail;

  @NonNull
  public final PasswordFieldWidget inputPassw;

  @NonNull
  public final DynamicSizeTextView labelExplain;

  /**
   * Written by setViewModel in the implementation and read by executeBindings and the click
   * callback.
   */
  protected LoginViewModel mViewModel;

  protected ModelLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicSizeTextView actionForgetPassword, CompoundButtonWidget actionLogin,
      DynamicSizeTextView actionNoLogin, LinearLayout formContent,
      CheckboxFieldWidget inputAcceptTerms, EditFieldWidget inputEmail,
      PasswordFieldWidget inputPassw, DynamicSizeTextView labelExplain) {
    // _localFieldCount is passed through; the implementation passes 0, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionForgetPassword = actionForgetPassword;
    this.actionLogin = actionLogin;
    this.actionNoLogin = actionNoLogin;
    this.formContent = formContent;
    this.inputAcceptTerms = inputAcceptTerms;
    this.inputEmail = inputEmail;
    this.inputPassw = inputPassw;
    this.labelExplain = labelExplain;
  }
}
