/*
 * Wraps the screening model with chained setters that call onMutation before each field change, so
 * Epoxy can detect a model that was changed after being added to a controller. Bind and unbind
 * hooks call the optional listeners and check that the model was not changed around binding.
 * equals and hashCode cover the shown text fields, the age icon, goaZone, viewStateBundle and
 * whether each listener is set, so Epoxy diffing rebinds a row when any of these differ.
 * eventItems and pos take no part in these comparisons.
 */
package com.mirovel.tv.details.programs;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

import java.util.List;

import org.joda.time.DateTime;

public class CinemaEventItemViewModel_ extends CinemaEventItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called after bind and unbind when not null. equals compares only whether each listener is set,
   * not which one.
   */
  private OnModelBoundListener<CinemaEventItemViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CinemaEventItemViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CinemaEventItemViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CinemaEventItemViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model state at the time it is added, so the checks in the bind hooks can compare
    // against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Fails when a field changed between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so changes made by the listener are caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @NonNull
  public CinemaEventItemViewModel_ uid(String uid) {
    // onMutation comes before the assignment, so Epoxy can reject a change to a model that has
    // already been added.
    onMutation();
    this.uid = uid;
    super.uid(uid);
    return this;
  }

  public String uid() {
    return this.uid;
  }

  @NonNull
  public CinemaEventItemViewModel_ detailId(@NonNull String detailId) {
    onMutation();
    this.detailId = detailId;
      return this;
  }

  @NonNull
  public String detailId() {
    return this.detailId;
  }

  @NonNull
  public CinemaEventItemViewModel_ placeId(@NonNull String placeId) {
    onMutation();
    this.placeId = placeId;
      return this;
  }

  @NonNull
  public String placeId() {
    return this.placeId;
  }

  @NonNull
  public CinemaEventItemViewModel_ placeName(@NonNull String placeName) {
    onMutation();
    this.placeName = placeName;
      return this;
  }

  @NonNull
  public CinemaEventItemViewModel_ title(String title) {
    onMutation();
    this.title = title;
    super.title(title);
    return this;
  }

  public String title() {
    return this.title;
  }

  @NonNull
  public CinemaEventItemViewModel_ info(String info) {
    onMutation();
    this.info = info;
    return this;
  }

  @NonNull
  public CinemaEventItemViewModel_ start(DateTime start) {
    onMutation();
    this.start = start;
    return this;
  }

  public DateTime start() {
    return this.start;
  }

  @NonNull
  public CinemaEventItemViewModel_ startText(String startText) {
    onMutation();
    this.startText = startText;
    return this;
  }

  @NonNull
  public CinemaEventItemViewModel_ attributes(String attributes) {
    onMutation();
    this.attributes = attributes;
    return this;
  }

  @NonNull
  public CinemaEventItemViewModel_ ageIcon(@DrawableRes int ageIcon) {
    onMutation();
    this.ageIcon = ageIcon;
    return this;
  }

  @NonNull
  public CinemaEventItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  /**
   * Unlike the field setters, this does not call onMutation, and eventItems is not part of equals,
   * so replacing the list changes neither validation nor diffing.
   */
  @Override
  public CinemaEventItemViewModel_ eventItems(List<EventDateViewModel> eventItems) {
    super.eventItems(eventItems);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ callbacks(
      @Nullable EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ detailLayout(@LayoutRes int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  /**
   * The id overloads only narrow the return type so calls can keep chaining.
   */
  @Override
  public CinemaEventItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CinemaEventItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CinemaEventItemViewModel_)) return false;
    // The superclass comparison runs first, then the listener checks and the field checks.
    if (!super.equals(o)) return false;
    CinemaEventItemViewModel_ that = (CinemaEventItemViewModel_) o;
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
    if (uid != null ? !uid.equals(that.uid) : that.uid != null) {
      return false;
    }
    if (detailId != null ? !detailId.equals(that.detailId) : that.detailId != null) {
      return false;
    }
    if (placeId != null ? !placeId.equals(that.placeId) : that.placeId != null) {
      return false;
    }
    if (placeName != null ? !placeName.equals(that.placeName) : that.placeName != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (start != null ? !start.equals(that.start) : that.start != null) {
      return false;
    }
    if (startText != null ? !startText.equals(that.startText) : that.startText != null) {
      return false;
    }
    if (attributes != null ? !attributes.equals(that.attributes) : that.attributes != null) {
      return false;
    }
    if (ageIcon != that.ageIcon) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // viewStateBundle comes from a superclass and is compared by value.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same members as equals, multiplying by 31 at each step. Two models that are equal
    // therefore get the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (detailId != null ? detailId.hashCode() : 0);
    result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (start != null ? start.hashCode() : 0);
    result = 31 * result + (startText != null ? startText.hashCode() : 0);
    result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
    result = 31 * result + ageIcon;
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints pos, which equals ignores, but not eventItems. The superclass text is appended at the
    // end.
    return "CinemaEventItemViewModel_{"
        + "uid=" + uid
        + ", detailId=" + detailId
        + ", placeId=" + placeId
        + ", placeName=" + placeName
        + ", title=" + title
        + ", info=" + info
        + ", start=" + start
        + ", startText=" + startText
        + ", attributes=" + attributes
        + ", ageIcon=" + ageIcon
        + ", pos=" + pos
        + ", goaZone=" + goaZone
        + ", viewStateBundle=" + viewStateBundle
        + "}"
        + super.toString();
  }
}
