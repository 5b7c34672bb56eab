/*
 * An Epoxy-facing subclass of MultilineTextItemViewModel that adds fluent setters returning its
 * own type, optional bound, unbound and visibility listeners, and the equals and hashCode Epoxy
 * uses to diff models. The itemText and goaZone setters call onMutation before writing, so Epoxy
 * can flag changes made after the model was added to a controller. handlePreBind and
 * handlePostBind repeat that state check on each side of a bind, and addTo registers the model
 * before running debug validation. The other setter overrides call the parent and only narrow the
 * return type, which keeps chains such as the parent's clone typed as this class.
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

public class MultilineTextItemViewModel_ extends MultilineTextItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The four listener fields stay null unless set; equals and hashCode look only at whether each
   * one is present.
   */
  private OnModelBoundListener<MultilineTextItemViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MultilineTextItemViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MultilineTextItemViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MultilineTextItemViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder eph, final DataBindingHolder object,
      final int position) {
    // Epoxy compares the state recorded when the model was added with the current state and fails
    // if they differ, catching edits between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // Base unbind runs first, so the listener is called after the model's own cleanup of the
    // holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public MultilineTextItemViewModel_ itemText(String itemText) {
    // onMutation must come before the write so that a change to a model already added to a
    // controller is caught at the assignment itself rather than later at bind.
    onMutation();
    this.itemText = itemText;
    return this;
  }

  public MultilineTextItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MultilineTextItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MultilineTextItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    MultilineTextItemViewModel_ that = (MultilineTextItemViewModel_) o;
    // Listeners are compared only as null or non-null, so two models that differ just by listener
    // instance count as equal and a rebuilt model with a fresh lambda does not force a rebind.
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
    // Null-safe comparison: two null texts are equal, while null against any string, even an empty
    // one, is not.
    if (itemText != null ? !itemText.equals(that.itemText) : that.itemText != null) {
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
    int result = super.hashCode();
    // Must stay in step with equals: each field compared there is folded in with the 31
    // multiplier, listeners as 1 or 0, so equal models always get equal hashes for diffing.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (itemText != null ? itemText.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints this class's own fields first, followed by the parent's toString output.
    return "MultilineTextItemViewModel_{"
        + "itemText=" + itemText
        + ", goaZone=" + goaZone
        + ", viewStateBundle=" + viewStateBundle
        + "}"
        + super.toString();
  }
}
