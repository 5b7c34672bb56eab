/*
 * Extends EventDateViewModel with Epoxy's GeneratedModel hooks: chained setters that call
 * onMutation before each assignment, checks around binding, optional bound and unbound listeners,
 * and equals, hashCode and toString over the event fields. A model is built through the setters,
 * added to an EpoxyController with addTo, then bound. handlePreBind and handlePostBind check that
 * nothing changed since the add, so every change has to happen before addTo. Epoxy compares models
 * with equals and hashCode to decide whether a rebind is needed.
 */
package com.mirovel.tv.details.programs;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

import org.joda.time.DateTime;

public class EventDateViewModel_ extends EventDateViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Listener fields enter equals and hashCode only as set or unset, never by identity.
   */
  private OnModelBoundListener<EventDateViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<EventDateViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<EventDateViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<EventDateViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Super registers the model first; addWithDebugValidation then records its state so later
   * validateStateHasNotChangedSinceAdded calls have something to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before bind and fails with the given message if the model's state differs from when it
   * was added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the check, so a listener that changes the model is caught by it
   * as well.
   */
  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Base unbind runs first, then the unbound listener if one is set.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Every setter calls onMutation before assigning, which lets Epoxy reject a change made after
   * the model was added; each returns this for chaining.
   */
  public EventDateViewModel_ dateTime(DateTime dateTime) {
    onMutation();
    this.dateTime = dateTime;
    return this;
  }

  public EventDateViewModel_ detailId(String detailId) {
    onMutation();
    this.detailId = detailId;
    return this;
  }

  public EventDateViewModel_ dateText(String dateText) {
    onMutation();
    this.dateText = dateText;
    return this;
  }

  public EventDateViewModel_ timeText(String timeText) {
    onMutation();
    this.timeText = timeText;
    return this;
  }

  public EventDateViewModel_ placeName(String placeName) {
    onMutation();
    this.placeName = placeName;
    return this;
  }

  public EventDateViewModel_ placeId(String placeId) {
    onMutation();
    this.placeId = placeId;
    return this;
  }

  public EventDateViewModel_ attributes(String attributes) {
    onMutation();
    this.attributes = attributes;
    return this;
  }

  /**
   * These overrides only narrow the return type to EventDateViewModel_, so a chain such as clone's
   * can still call dateTime or placeId after uid or id.
   */
  @Override
  public EventDateViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public EventDateViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public EventDateViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public EventDateViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public EventDateViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public EventDateViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The Epoxy base folds both numbers into a single model id.
   */
  @Override
  public EventDateViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EventDateViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EventDateViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EventDateViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EventDateViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EventDateViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EventDateViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Listeners match only on whether each is set; then every event field is compared with null-safe
   * equality, and base fields are left to super.equals, so two models are equal only if all of
   * these agree.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EventDateViewModel_)) return false;
    if (!super.equals(o)) return false;
    EventDateViewModel_ that = (EventDateViewModel_) o;
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (dateTime != null ? !dateTime.equals(that.dateTime) : that.dateTime != null) {
      return false;
    }
    if (detailId != null ? !detailId.equals(that.detailId) : that.detailId != null) {
      return false;
    }
    if (dateText != null ? !dateText.equals(that.dateText) : that.dateText != null) {
      return false;
    }
    if (timeText != null ? !timeText.equals(that.timeText) : that.timeText != null) {
      return false;
    }
    if (placeName != null ? !placeName.equals(that.placeName) : that.placeName != null) {
      return false;
    }
    if (placeId != null ? !placeId.equals(that.placeId) : that.placeId != null) {
      return false;
    }
    if (attributes != null ? !attributes.equals(that.attributes) : that.attributes != null) {
      return false;
    }
    return true;
  }

  /**
   * Mixes the same values that equals compares, each listener as 1 or 0, with the usual
   * multiply-by-31 step, so equal models get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
    result = 31 * result + (detailId != null ? detailId.hashCode() : 0);
    result = 31 * result + (dateText != null ? dateText.hashCode() : 0);
    result = 31 * result + (timeText != null ? timeText.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
    result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
    return result;
  }

  /**
   * Lists the event fields, then appends the base model's own toString.
   */
  @Override
  public String toString() {
    return "EventDateViewModel_{"
        + "dateTime=" + dateTime
        + ", detailId=" + detailId
        + ", dateText=" + dateText
        + ", timeText=" + timeText
        + ", placeName=" + placeName
        + ", placeId=" + placeId
        + ", attributes=" + attributes
        + "}"
        + super.toString();
  }
}
