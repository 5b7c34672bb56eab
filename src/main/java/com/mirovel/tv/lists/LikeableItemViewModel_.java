/*
 * Epoxy GeneratedModel subclass of LikeableItemViewModel used to build and compare rows. Its own
 * field setters call onMutation before writing, so Epoxy can detect changes made after the row was
 * added to a controller. The inherited setters are overridden only to return this type for
 * chaining. Bind hooks check that state has not changed and notify optional bound and unbound
 * listeners. equals and hashCode cover the fields Epoxy uses to tell whether a row changed.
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

public class LikeableItemViewModel_ extends LikeableItemViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The four listeners are fired only when non-null, and equality counts only whether each is set,
   * not which listener it is.
   */
  private OnModelBoundListener<LikeableItemViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<LikeableItemViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<LikeableItemViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<LikeableItemViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller, then records state so later changes can be flagged by the
    // validation checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBinding,
      final int position) {
    // Throws with this message if the row was mutated after addTo and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The listener fires after binding; the check that follows catches mutations made during bind
    // or by the listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // Base unbind runs first, so the listener sees an already unbound holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public LikeableItemViewModel_ lat(float lat) {
    // Must come before the write so Epoxy can still flag the change against the state recorded at
    // addTo.
    onMutation();
    super.lat = lat;
    return this;
  }

  public LikeableItemViewModel_ lng(float lng) {
    onMutation();
    super.lng = lng;
    return this;
  }

  public LikeableItemViewModel_ distance(float distance) {
    onMutation();
    super.distance = distance;
    return this;
  }

  public LikeableItemViewModel_ liked(boolean liked) {
    onMutation();
    super.liked = liked;
    return this;
  }

  public LikeableItemViewModel_ goaZone(String goaZone) {
    onMutation();
    super.goaZone = goaZone;
    return this;
  }

  public LikeableItemViewModel_ order(int order) {
    onMutation();
    super.order = order;
    return this;
  }

  public LikeableItemViewModel_ reorderable(boolean reorderable) {
    onMutation();
    super.reorderable = reorderable;
    return this;
  }

  @Override
  public LikeableItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public LikeableItemViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public LikeableItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public LikeableItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public LikeableItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public LikeableItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LikeableItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LikeableItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LikeableItemViewModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public LikeableItemViewModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public LikeableItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LikeableItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LikeableItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LikeableItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    LikeableItemViewModel_ that = (LikeableItemViewModel_) o;

    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (Float.compare(that.lat, lat) != 0) return false;
    if (Float.compare(that.lng, lng) != 0) return false;
    if (Float.compare(that.distance, distance) != 0) return false;
    if (liked != that.liked) return false;
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) return false;
    if (order != that.order) return false;
    return reorderable == that.reorderable;
  }

  @Override
  public int hashCode() {
    // Each nonzero float hashes by its bits and zero hashes to 0. -0.0f != +0.0f is false, so
    // -0.0f also hashes to 0, which only adds a collision with rows equals keeps apart.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (lat != +0.0f ? Float.floatToIntBits(lat) : 0);
    result = 31 * result + (lng != +0.0f ? Float.floatToIntBits(lng) : 0);
    result = 31 * result + (distance != +0.0f ? Float.floatToIntBits(distance) : 0);
    result = 31 * result + (liked ? 1 : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + order;
    result = 31 * result + (reorderable ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this subclass's fields, then appends the multi-line text from
    // LikeableItemViewModel.toString.
    return "LikeableItemViewModel_{" +
        "lat=" + lat +
        ", lng=" + lng +
        ", distance=" + distance +
        ", liked=" + liked +
        ", goaZone=" + goaZone +
        ", order=" + order +
        ", reorderable=" + reorderable +
        "}" + super.toString();
  }
}
