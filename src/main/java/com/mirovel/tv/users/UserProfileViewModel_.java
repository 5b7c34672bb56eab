/*
 * Gives UserProfileViewModel fluent setters that return this subtype, so a chain such as from() or
 * clone() keeps its type to the end. The bind cycle runs in a fixed order: addTo records the
 * model's state; handlePreBind checks it before binding; handlePostBind calls the bound listener
 * and then checks it again; unbind runs the base unbinding before the unbound listener. equals and
 * hashCode compare the profile fields by value. They are what the add-time record and the later
 * checks rely on.
 */
package com.mirovel.tv.users;

import android.view.View;
import android.widget.RadioGroup;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

/**
 * Generated-style model for UserProfileViewModel. Field setters call onMutation first, so changing
 * the model after it has been added to a controller is reported. Listeners and callbacks count in
 * equals only by whether they are set.
 */
public class UserProfileViewModel_ extends UserProfileViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * Listeners for the model's own lifecycle; each one is called only when it is non-null.
   */
  private OnModelBoundListener<UserProfileViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UserProfileViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UserProfileViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UserProfileViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public UserProfileViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs before the state is recorded, so the recorded state includes whatever
    // the base sets.
    super.addTo(controller);
    // Records the model's state at add time. The validate calls during bind compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingHolder dataBindingHolder,
      final int position) {
    // Any setter call between addTo and this bind is reported here, with the adapter position in
    // the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The listener gets this model and the data-binding holder after the layout has been bound.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that changes the model during bind is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbinding runs first; the listener sees the holder after it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Stores the value as given, null included; equals treats two null nicknames as equal.
   */
  public UserProfileViewModel_ nickName(String nickName) {
    onMutation();
    this.nickName = nickName;
    return this;
  }

  public UserProfileViewModel_ firstName(String firstName) {
    onMutation();
    this.firstName = firstName;
    return this;
  }

  public UserProfileViewModel_ lastName(String lastName) {
    onMutation();
    this.lastName = lastName;
    return this;
  }

  public UserProfileViewModel_ email(String email) {
    onMutation();
    this.email = email;
    return this;
  }

  public UserProfileViewModel_ gender(String gender) {
    onMutation();
    this.gender = gender;
    return this;
  }

  public UserProfileViewModel_ birthYear(int birthYear) {
    onMutation();
    this.birthYear = birthYear;
    return this;
  }

  /**
   * Only whether a listener is set counts in equals, so a model rebuilt with a new listener
   * instance compares equal to the old one.
   */
  public UserProfileViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public UserProfileViewModel_ checkedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
    onMutation();
    this.checkedChangeListener = checkedChangeListener;
    return this;
  }

  @Override
  public UserProfileViewModel_ uid(String uid) {
    // Reported before the parent stores the uid, as in the other setters.
    onMutation();
    super.uid(uid);
    return this;
  }

  /**
   * Like the other item models, callbacks may be swapped after the model was added.
   */
  @Override
  public UserProfileViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    // Unlike the field setters, this does not call onMutation. Only whether callbacks is null
    // enters hashCode, so swapping one non-null callbacks for another leaves the add-time state
    // unchanged.
    super.callbacks(callbacks);
    return this;
  }

  // region base class methods
  @Override
  public UserProfileViewModel_ id(long id) {
    // The id setters and the other base setters only narrow the return type; the parent does the
    // work.
    super.id(id);
    return this;
  }

  @Override
  public UserProfileViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UserProfileViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserProfileViewModel_ id(CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public UserProfileViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UserProfileViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UserProfileViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UserProfileViewModel_ hide() {
    super.hide();
    return this;
  }
  // endregion

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof means a plain UserProfileViewModel never equals this model, even with the same
    // fields.
    if (!(o instanceof UserProfileViewModel_)) return false;
    // The parent's state is compared first; a mismatch there ends the check before any profile
    // field is looked at.
    if (!super.equals(o)) return false;

    UserProfileViewModel_ that = (UserProfileViewModel_) o;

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
    // Null-safe comparison: two nulls match, while a null and a value do not.
    if (uid != null ? !uid.equals(that.uid) : that.uid != null) {
      return false;
    }
    if (nickName != null ? !nickName.equals(that.nickName) : that.nickName != null) {
      return false;
    }
    if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null) {
      return false;
    }
    if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null) {
      return false;
    }
    if (email != null ? !email.equals(that.email) : that.email != null) {
      return false;
    }
    if (gender != null ? !gender.equals(that.gender) : that.gender != null) {
      return false;
    }
    if (birthYear != that.birthYear) {
      return false;
    }
    // Compared by presence only, like the lifecycle listeners and callbacks below.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((checkedChangeListener == null) != (that.checkedChangeListener == null)) {
      return false;
    }
    if ((callbacks == null) != (that.callbacks == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must combine exactly the fields equals compares.
    int result = super.hashCode();
    // Presence adds 0 or 1 before later multiplications; with all else equal, setting
    // clickListener alone raises the result by 31 times 31, or 961, since two more steps follow
    // it.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
    result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
    result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
    result = 31 * result + (email != null ? email.hashCode() : 0);
    result = 31 * result + (gender != null ? gender.hashCode() : 0);
    // birthYear enters directly; with all else equal, years that differ by one give results that
    // differ by 31 cubed, or 29791. Int overflow wraps, which keeps the result deterministic.
    result = 31 * result + birthYear;
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (checkedChangeListener != null ? 1 : 0);
    result = 31 * result + (callbacks != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and callbacks are left out; the parent's text follows the closing brace.
    return "UserProfileViewModel_{"
        + "uid=" + uid
        + ", nickName=" + nickName
        + ", firstName=" + firstName
        + ", lastName=" + lastName
        + ", email=" + email
        + ", gender=" + gender
        + ", birthYear=" + birthYear
        + "}"
        + super.toString();
  }
}
