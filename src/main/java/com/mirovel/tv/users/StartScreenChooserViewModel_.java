/*
 * Holds the state of one list row for the Epoxy list library. Each setter calls onMutation before
 * it writes a field. Adding the model to a controller runs a debug validation, and the state is
 * checked again before binding and after binding, so a change made at the wrong time is reported.
 * Optional bound and unbound listeners are called around binding. The equals and hashCode methods
 * compare the content fields and whether each listener is set, which is what Epoxy diffing uses to
 * tell whether a row changed.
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

public class StartScreenChooserViewModel_ extends StartScreenChooserViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Only whether each listener is set counts in equals and hashCode, not which listener object it
   * is.
   */
  private OnModelBoundListener<StartScreenChooserViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StartScreenChooserViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StartScreenChooserViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StartScreenChooserViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added through the parent class first, and then addWithDebugValidation runs, so
    // the state checked later is the state the model had once it was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // This check fails with the given message if any state covered by the validation changed
    // between adding the model and binding its view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the second validation, so a listener that changes the model
    // during the bind is caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The parent class unbinds first, so the listener sees a holder that has already been unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public StartScreenChooserViewModel_ infoText(String infoText) {
    // onMutation runs before the field changes, so a change to a model that is already added is
    // reported instead of silently going around diffing.
    onMutation();
    this.infoText = infoText;
    return this;
  }

  public StartScreenChooserViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    // Like infoText, callbacks goes through onMutation, but equals and hashCode only look at
    // whether it is null.
    onMutation();
    this.callbacks = callbacks;
    return this;
  }

  /**
   * This override only narrows the return type, so chained calls keep the subclass type.
   */
  @Override
  public StartScreenChooserViewModel_ clickListener(
      View.OnClickListener clickListener) {
    super.clickListener(clickListener);
    return this;
  }

  /**
   * Each id overload passes the value to the parent class and returns this for chaining.
   */
  @Override
  public StartScreenChooserViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StartScreenChooserViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StartScreenChooserViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StartScreenChooserViewModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public StartScreenChooserViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StartScreenChooserViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StartScreenChooserViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StartScreenChooserViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StartScreenChooserViewModel_)) return false;
    // The parent class state must match first, and then listener presence and the fields are
    // compared.
    if (!super.equals(o)) return false;
    StartScreenChooserViewModel_ that = (StartScreenChooserViewModel_) o;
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
    // This is a null-safe comparison: two null infoText values count as equal.
    if (infoText != null ? !infoText.equals(that.infoText) : that.infoText != null) {
      return false;
    }
    if (zoneId != that.zoneId) {
      return false;
    }
    if (goaBody != null ? !goaBody.equals(that.goaBody) : that.goaBody != null) {
      return false;
    }
    // Two models with different non-null callbacks count as equal, so replacing one callback
    // object with another does not cause a rebind.
    if ((callbacks == null) != (that.callbacks == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term follows the matching rule in equals, so equal models always hash the same. For
    // example, callbacks adds 1 or 0 and never its own hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (infoText != null ? infoText.hashCode() : 0);
    result = 31 * result + zoneId;
    result = 31 * result + (goaBody != null ? goaBody.hashCode() : 0);
    result = 31 * result + (callbacks != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The fields are printed first, and then the parent class text is appended.
    return "StartScreenChooserViewModel_{"
        + "infoText=" + infoText
        + ", zoneId=" + zoneId
        + ", goaBody=" + goaBody
        + ", callbacks=" + callbacks
        + "}"
        + super.toString();
  }

}
