/*
 * Extends the section item with chained setters that call onMutation before they write, bind hooks
 * that run optional listeners and check the model was not changed after it was added to a
 * controller, and field-by-field equals and hashCode. Listeners count only by whether they are
 * present. eventItems, layoutRes and callbacks are outside this comparison, so a change to only
 * those values does not make two models unequal here.
 */
package com.mirovel.tv.details.datasheet;

import com.airbnb.epoxy.DataBindingEpoxyModel;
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

public class DirectingSectionItemViewModel_ extends DirectingSectionItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle callbacks, where null means none. equals and hashCode use only whether each
   * one is set.
   */
  private OnModelBoundListener<DirectingSectionItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DirectingSectionItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DirectingSectionItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DirectingSectionItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public DirectingSectionItemViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers the model, then records it for debug validation so later changes made through the
    // setters can be detected.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int position) {
    // Fails with this message if the model changed after addTo but before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object,
                             final int position) {
    // The listener runs after binding, and the check that follows also catches any change the
    // listener makes.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The superclass unbinds first, then the unbound listener runs.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DirectingSectionItemViewModel_ uid(String uid) {
    // Writes the field declared in DirectingSectionItemViewModel and also passes the value to the
    // inherited setter, so both copies hold the same uid.
    onMutation();
    this.uid = uid;
    super.uid(uid);
    return this;
  }

  @Override
  public String uid() {
    return this.uid;
  }

  @Override
  public DirectingSectionItemViewModel_ title(String title) {
    // Like uid, this sets the local field and forwards the value to the superclass setter.
    onMutation();
    this.title = title;
    super.title(title);
    return this;
  }

  @Override
  public String title() {
    return this.title;
  }

  public DirectingSectionItemViewModel_ placeId(String placeId) {
    // onMutation comes before the write, so a model that is already added is reported before it
    // changes.
    onMutation();
    this.placeId = placeId;
    return this;
  }

  public DirectingSectionItemViewModel_ placeName(String placeName) {
    onMutation();
    this.placeName = placeName;
    return this;
  }

  public DirectingSectionItemViewModel_ info(String info) {
    onMutation();
    this.info = info;
    return this;
  }

  public DirectingSectionItemViewModel_ positionName(String positionName) {
    onMutation();
    this.positionName = positionName;
    return this;
  }

  public DirectingSectionItemViewModel_ goaZone(String goaZone) {
    // goaZone lives in ItemWithGoaCellViewModel, and it is set here through the same mutation
    // check as the local fields.
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ eventItems(List<EventDateViewModel> eventItems) {
    super.eventItems(eventItems);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DirectingSectionItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DirectingSectionItemViewModel_)) return false;
    // super.equals runs first, then the listener presence checks, then each string field with null
    // treated as equal only to null.
    if (!super.equals(o)) return false;
    DirectingSectionItemViewModel_ that = (DirectingSectionItemViewModel_) o;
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
    if (this.uid != null ? !this.uid.equals(that.uid) : that.uid != null) {
      return false;
    }
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      return false;
    }
    if (this.placeId != null ? !this.placeId.equals(that.placeId) : that.placeId != null) {
      return false;
    }
    if (this.placeName != null ? !this.placeName.equals(that.placeName) : that.placeName != null) {
      return false;
    }
    if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
      return false;
    }
    if (this.positionName != null ? !this.positionName.equals(that.positionName) : that.positionName != null) {
      return false;
    }
    if (this.goaZone != null ? !this.goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // viewStateBundle is inherited, and it is compared here with its own equals.
    if (this.viewStateBundle != null ? !this.viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same fields and order as equals, so models that are equal get the same hash.
    int result = super.hashCode();
    // Adds 1 for a set listener and 0 otherwise, matching the presence-only check in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (positionName != null ? positionName.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the compared fields, then appends the superclass text after the closing brace.
    return "DirectingSectionItemViewModel_{" +
        "uid=" + uid +
        ", title=" + title +
        ", placeId=" + placeId +
        ", placeName=" + placeName +
        ", info=" + info +
        ", positionName=" + positionName +
        ", goaZone=" + goaZone +
        ", viewStateBundle=" + viewStateBundle +
        "}" + super.toString();
  }
}
