/*
 * Subclass of the cell model whose builder-style setters return this subtype, so chained calls
 * keep the subtype. It runs the optional bound and unbound listeners around the parent's bind and
 * unbind. Through Epoxy's validation it reports a model changed between being added to a
 * controller and being bound, or changed during bind. Equality and hash code combine the parent's
 * result with goaZone, viewStateBundle and whether each listener is set, so a change in any of
 * these counts as a different model when Epoxy compares models.
 */
package com.mirovel.tv.goads;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

/**
 * Generated file. Do not modify! Internal use only, may change or be removed at any time.
 */
public class ItemWithGoaCellViewModel_ extends ItemWithGoaCellViewModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Listener fields count in equals and hashCode only by whether they are set, never by identity.
   */
  private OnModelBoundListener<ItemWithGoaCellViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemWithGoaCellViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemWithGoaCellViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemWithGoaCellViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * @param epoxyController The controller to add this model to.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    // Adds the model to the controller, then runs Epoxy's debug checks on it.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Epoxy raises an error with this message when the model's state differs from its state at the
    // time it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The bound listener runs after binding, and the check that follows catches changes made
    // during bind, including changes made by the listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The parent's unbind, which saves the web view's state, runs before the unbound listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ItemWithGoaCellViewModel_ uid(String uid) {
    // Each of these overrides only forwards to the parent and returns this, so chained calls keep
    // the subtype.
    super.uid(uid);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemWithGoaCellViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemWithGoaCellViewModel_)) return false;
    // The parent's equality is checked first. After that, listener presence, zone and saved state
    // must all match.
    if (!super.equals(o)) return false;
    ItemWithGoaCellViewModel_ that = (ItemWithGoaCellViewModel_) o;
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
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // The saved-state bundle is part of equality, so two models with equal zones but bundles that
    // do not compare equal are different.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds 1 or 0, which mirrors equals comparing only whether each listener is set.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null goaZone contributes 0, which matches equals treating two null zones as equal.
    _result = 31 * _result + (goaZone != null ? goaZone.hashCode() : 0);
    _result = 31 * _result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists only this class's fields, then appends the parent's string.
    return "ItemWithGoaCellViewModel_{"
        + "goaZone=" + goaZone
        + ", viewStateBundle=" + viewStateBundle
        + "}"
        + super.toString();
  }
}
