/*
 * Builder-style Epoxy model for a theater staging entry. Its setters store place, play and zone
 * strings, call onMutation first, and return this so calls can be chained. addTo registers the
 * model with a controller and records its state, and handlePreBind and handlePostBind then check
 * that this state is unchanged before and after binding. Bound and unbound listeners run around
 * the bind cycle. equals and hashCode compare uid, the string fields and viewStateBundle, but
 * compare listeners only by whether each is set.
 */
package com.mirovel.tv.details.datasheet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.details.programs.EventDateViewModel;

import java.util.List;

public class TheaterStagingViewModel_ extends TheaterStagingViewModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Listeners run around binding and visibility changes. equals and hashCode look only at whether
   * each one is set, never at which instance it is.
   */
  private OnModelBoundListener<TheaterStagingViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TheaterStagingViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TheaterStagingViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TheaterStagingViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first so the model is already in the controller when addWithDebugValidation
    // records its state for the later checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Runs just before binding. The model's current state is compared with what addTo recorded,
    // and this message is reported with the position if a setter changed the model in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    // The bound listener runs before the check, so any change it makes to the model is caught and
    // reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbinding finishes before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public TheaterStagingViewModel_ uid(String uid) {
    // onMutation comes first so a change made after the model was added is reported before the
    // field is overwritten. The value is then stored here and also passed to the superclass
    // setter, and uid() returns the copy stored here.
    onMutation();
    this.uid = uid;
    super.uid(uid);
    return this;
  }

  @Override
  public String uid() {
    return uid;
  }

  /**
   * These setters accept null. equals treats two nulls as matching, and hashCode adds 0 for a
   * null.
   */
  public TheaterStagingViewModel_ placeId(@Nullable String placeId) {
    onMutation();
    this.placeId = placeId;
    return this;
  }

  public TheaterStagingViewModel_ playId(@Nullable String playId) {
    onMutation();
    this.playId = playId;
    return this;
  }

  public TheaterStagingViewModel_ playTitle(@Nullable String playTitle) {
    onMutation();
    this.playTitle = playTitle;
    return this;
  }

  public TheaterStagingViewModel_ placeName(@Nullable String placeName) {
    onMutation();
    this.placeName = placeName;
    return this;
  }

  public TheaterStagingViewModel_ goaZone(@Nullable String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  /**
   * The remaining overrides only forward to the superclass and narrow the return type so calls
   * chain. They make no onMutation call of their own here.
   */
  @Override
  public TheaterStagingViewModel_ eventItems(List<EventDateViewModel> eventItems) {
    super.eventItems(eventItems);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ layoutRes(@LayoutRes int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ callbacks(@Nullable EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TheaterStagingViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TheaterStagingViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TheaterStagingViewModel_)) return false;
    if (!super.equals(o)) return false;
    TheaterStagingViewModel_ that = (TheaterStagingViewModel_) o;
    // Listeners are compared only by presence. Two models holding different non-null bound
    // listeners still count as equal, so swapping a listener alone does not make Epoxy rebind the
    // view.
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
    // Null-safe comparison: both null match, exactly one null fails, and otherwise String.equals
    // decides. The same pattern covers the other strings and viewStateBundle.
    if (uid != null ? !uid.equals(that.uid) : that.uid != null) {
      return false;
    }
    if (placeId != null ? !placeId.equals(that.placeId) : that.placeId != null) {
      return false;
    }
    if (playId != null ? !playId.equals(that.playId) : that.playId != null) {
      return false;
    }
    if (playTitle != null ? !playTitle.equals(that.playTitle) : that.playTitle != null) {
      return false;
    }
    if (placeName != null ? !placeName.equals(that.placeName) : that.placeName != null) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field so that equal models hash alike. Each step multiplies by 31,
    // then adds 1 or 0 for a listener, or the field's hash or 0 for a null. With every listener
    // and field null, the result is super.hashCode() multiplied by 31 eleven times, wrapping
    // silently on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
    result = 31 * result + (playId != null ? playId.hashCode() : 0);
    result = 31 * result + (playTitle != null ? playTitle.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's fields, then appends the superclass string after the closing brace.
    return "TheaterStagingViewModel_{"
        + "uid=" + uid
        + ", placeId=" + placeId
        + ", playId=" + playId
        + ", playTitle=" + playTitle
        + ", placeName=" + placeName
        + ", goaZone=" + goaZone
        + ", viewStateBundle=" + viewStateBundle
        + "}"
        + super.toString();
  }
}
