/*
 * Extends GroupingItemViewModel with the hooks an Epoxy controller drives: adding the model,
 * checks before and after binding, unbinding, and fluent setters that return this subclass type.
 * The three setters declared here call onMutation before writing. addTo registers the model for
 * debug validation, so the state recorded when the model is added can later be compared by
 * validateStateHasNotChangedSinceAdded before and after binding. equals and hashCode fold in
 * listType, placeType, childCount and whether each listener is set, which is the state that both
 * diffing and that validation see.
 */
package com.mirovel.tv.lists;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class GroupingItemViewModel_ extends GroupingItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle callbacks; only whether each is null takes part in equals and hashCode, not
   * which instance it is.
   */
  private OnModelBoundListener<GroupingItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupingItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupingItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupingItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller; addWithDebugValidation then records its state
    // so later mutation and bind checks have a baseline.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws if the model's state differs from what was recorded at addTo, meaning a setter ran
    // after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    // The bound listener runs before the check, so a listener that mutates the model is reported
    // as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Parent teardown runs first, so the unbound listener sees the holder after the parent has
    // finished with it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public GroupingItemViewModel_ listType(int listType) {
    // onMutation comes before the write, so a change to an already added model is rejected while
    // the old value is still in place.
    onMutation();
    this.listType = listType;
    return this;
  }

  public GroupingItemViewModel_ placeType(String placeType) {
    onMutation();
    this.placeType = placeType;
    return this;
  }

  public GroupingItemViewModel_ childCount(int childCount) {
    onMutation();
    this.childCount = childCount;
    return this;
  }

  @Override
  public GroupingItemViewModel_ clone() {
    // The cast holds only if the parent's clone returns an instance of this class; otherwise it
    // throws ClassCastException.
    return (GroupingItemViewModel_) super.clone();
  }

  @Override
  public GroupingItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public GroupingItemViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public GroupingItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public GroupingItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public GroupingItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public GroupingItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupingItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupingItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupingItemViewModel_ id(CharSequence id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupingItemViewModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public GroupingItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupingItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupingItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupingItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    GroupingItemViewModel_ that = (GroupingItemViewModel_) o;
    // Listeners count only by presence: two models with different listener objects but the same
    // fields compare equal, so a rebuild that creates fresh listeners does not by itself make the
    // diff see a change.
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
    if (listType != that.listType) {
      return false;
    }
    // Null-safe comparison: two null placeType values match, while null against non-null does not.
    if (placeType != null ? !placeType.equals(that.placeType) : that.placeType != null) {
      return false;
    }
    if (childCount != that.childCount) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in fields in the same order as equals with factor 31; for example, with parent hash h,
    // no listeners, listType 2, a null placeType and childCount 3, this yields 31^7*h + 1925,
    // wrapping on int overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + listType;
    _result = 31 * _result + (placeType != null ? placeType.hashCode() : 0);
    _result = 31 * _result + childCount;
    return _result;
  }

  @Override
  public String toString() {
    // Own fields come first, and the parent's string is appended directly after the closing brace.
    return "GroupingItemViewModel_{"
        + "listType=" + listType
        + ", placeType=" + placeType
        + ", childCount=" + childCount
        + "}"
        + super.toString();
  }
}
