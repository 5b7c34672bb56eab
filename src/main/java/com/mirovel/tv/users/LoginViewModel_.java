/*
 * Subclass of LoginViewModel that adds Epoxy's model bookkeeping. Each field setter calls
 * onMutation before changing state, and the bind hooks check that the model was not changed
 * between being added and being bound. Optional bound and unbound listeners run around bind and
 * unbind. equals and hashCode cover the form values but only check whether listeners and callbacks
 * are set, so replacing one callbacks object with another does not make two models differ.
 */
package com.mirovel.tv.users;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class LoginViewModel_ extends LoginViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * For these listeners only null versus non-null matters to equals and hashCode; the bound and
   * unbound listeners are called when present.
   */
  private OnModelBoundListener<LoginViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoginViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LoginViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LoginViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public LoginViewModel_() {
    super();
  }

  /**
   * After the normal add, addWithDebugValidation lets Epoxy check the model for later changes.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingHolder dataBindingHolder,
      final int position) {
    // Runs before binding and fails if the model's state changed after it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The bound listener runs first, then state is checked again to catch changes made during bind
    // itself.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The superclass unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public LoginViewModel_ email(String email) {
    // onMutation runs before the assignment so that Epoxy can reject changes to a model that is
    // already added.
    onMutation();
    this.email = email;
    return this;
  }

  public String email() {
    return email;
  }

  public LoginViewModel_ password(String password) {
    onMutation();
    this.password = password;
    return this;
  }

  public String password() {
    return password;
  }

  public LoginViewModel_ infoText(String infoText) {
    onMutation();
    this.infoText = infoText;
    return this;
  }

  @Override
  public LoginViewModel_ token(String token) {
    // After onMutation sets the field, the parent setter is also called and writes the same value
    // again.
    onMutation();
    this.token = token;
    super.token(token);
    return this;
  }

  public LoginViewModel_ acceptTerms(boolean acceptTerms) {
    onMutation();
    this.acceptTerms = acceptTerms;
    return this;
  }

  public boolean acceptTerms() {
    return acceptTerms;
  }

  public LoginViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    // callbacks counts only by presence in equals and hashCode, so replacing it with another
    // non-null object changes neither.
    onMutation();
    this.callbacks = callbacks;
    return this;
  }

  @Override
  public LoginViewModel_ clone() {
    return super.clone();
  }

  @Override
  public LoginViewModel_ clickListener(View.OnClickListener clickListener) {
    // Unlike the other setters, this one delegates to the parent without calling onMutation.
    super.clickListener(clickListener);
    return this;
  }

  // region base class methods
  @Override
  public LoginViewModel_ id(long id) {
    // These base-class overrides only narrow the return type to LoginViewModel_, so chained calls
    // keep access to the setters above.
    super.id(id);
    return this;
  }

  @Override
  public LoginViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoginViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoginViewModel_ id(CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public LoginViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoginViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LoginViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoginViewModel_ hide() {
    super.hide();
    return this;
  }
  // endregion

  @Override
  public boolean equals(Object o) {
    // Checks the superclass state first, then listeners by presence, then the four strings with
    // null-safe equals, then acceptTerms, and finally callbacks by presence only. For example, two
    // models with equal fields but different non-null callbacks compare equal.
    if (this == o) return true;
    if (!(o instanceof LoginViewModel_)) return false;
    if (!super.equals(o)) return false;

    LoginViewModel_ that = (LoginViewModel_) o;

    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (email != null ? !email.equals(that.email) : that.email != null) {
      return false;
    }
    if (password != null ? !password.equals(that.password) : that.password != null) {
      return false;
    }
    if (infoText != null ? !infoText.equals(that.infoText) : that.infoText != null) {
      return false;
    }
    if (token != null ? !token.equals(that.token) : that.token != null) {
      return false;
    }
    if (acceptTerms != that.acceptTerms) {
      return false;
    }
    return (callbacks == null) == (that.callbacks == null);
  }

  @Override
  public int hashCode() {
    // Follows equals step by step with the 31 multiplier. Listeners and callbacks add 1 or 0, so
    // models that are equal also hash the same. For example, acceptTerms true adds 1 before the
    // final step multiplies by 31 for callbacks.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (email != null ? email.hashCode() : 0);
    result = 31 * result + (password != null ? password.hashCode() : 0);
    result = 31 * result + (infoText != null ? infoText.hashCode() : 0);
    result = 31 * result + (token != null ? token.hashCode() : 0);
    result = 31 * result + (acceptTerms ? 1 : 0);
    result = 31 * result + (callbacks != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the form fields and callbacks, then appends the superclass's string.
    return "LoginViewModel_{"
        + "email=" + email
        + ", password=" + password
        + ", infoText=" + infoText
        + ", token=" + token
        + ", acceptTerms=" + acceptTerms
        + ", callbacks=" + callbacks
        + "}"
        + super.toString();
  }
}
