/*
 * Holds the fields of one ad list cell as an Epoxy model and adds the binding hooks that the Epoxy
 * library calls. Its own setters run onMutation before writing a field of GoaItemViewModel. The
 * overridden parent setters only narrow the return type, so a chain such as new
 * GoaItemViewModel_().id(..).uid(..).zoneId(..) stays typed. Epoxy calls addTo, then handlePreBind
 * and handlePostBind around each bind, and unbind later; both bind checks compare the model with
 * its state when it was added. equals and hashCode cover all eight fields set here, which is how
 * Epoxy's diffing tells whether a cell must be rebound.
 */
package com.mirovel.tv.goads;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class GoaItemViewModel_ extends GoaItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle listeners; equals and hashCode count only whether each one is set, not
   * which object it is.
   */
  private OnModelBoundListener<GoaItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GoaItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GoaItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GoaItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which validateStateHasNotChangedSinceAdded compares
    // against during each later bind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Fails with this message when a field changed after addTo recorded the state, e.g. a setter
    // called on a model the controller already holds.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // bind is also reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public GoaItemViewModel_ zoneId(String zoneId) {
    // onMutation comes before the write in each setter below, so a change to a model a controller
    // already holds is caught before the field changes; returning this lets calls chain.
    onMutation();
    super.zoneId = zoneId;
    return this;
  }

  public GoaItemViewModel_ body(String body) {
    onMutation();
    super.body = body;
    return this;
  }

  public GoaItemViewModel_ width(int width) {
    onMutation();
    super.width = width;
    return this;
  }

  public GoaItemViewModel_ height(int height) {
    onMutation();
    super.height = height;
    return this;
  }

  public GoaItemViewModel_ bgColor(int bgColor) {
    onMutation();
    super.bgColor = bgColor;
    return this;
  }

  public GoaItemViewModel_ order(int order) {
    onMutation();
    super.order = order;
    return this;
  }

  public GoaItemViewModel_ viewStateBundle(Bundle viewStateBundle) {
    onMutation();
    super.viewStateBundle = viewStateBundle;
    return this;
  }

  public GoaItemViewModel_ expandOnLoad(boolean expandOnLoad) {
    onMutation();
    super.expandOnLoad = expandOnLoad;
    return this;
  }

  /**
   * This and the following overrides forward to the parent and return this typed as
   * GoaItemViewModel_; they call no onMutation themselves, unlike the setters above.
   */
  @Override
  public GoaItemViewModel_ visible(boolean flag) {
    super.visible(flag);
    return this;
  }

  @Override
  public GoaItemViewModel_ with(GoaLoader goaLoader, DisplayMetrics metrics, Context context) {
    super.with(goaLoader, metrics, context);
    return this;
  }

  @Override
  public GoaItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public GoaItemViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public GoaItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public GoaItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public GoaItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public GoaItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GoaItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GoaItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoaItemViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public GoaItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GoaItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GoaItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GoaItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Listeners are compared by null-ness, the rest by value. viewStateBundle uses Bundle.equals,
    // which is identity, so two models that each got new Bundle() in GoaLoader.createWithTag never
    // compare equal, even when every other field matches.
    if (this == o) return true;
    if (!(o instanceof GoaItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    GoaItemViewModel_ that = (GoaItemViewModel_) o;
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
    if (zoneId != null ? !zoneId.equals(that.zoneId) : that.zoneId != null) {
      return false;
    }
    if (body != null ? !body.equals(that.body) : that.body != null) {
      return false;
    }
    if (width != that.width) {
      return false;
    }
    if (height != that.height) {
      return false;
    }
    if (bgColor != that.bgColor) {
      return false;
    }
    if (order != that.order) {
      return false;
    }
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    if (expandOnLoad != that.expandOnLoad) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields as equals in the same order with the usual factor 31, a listener
    // counting 1 when set and 0 when null, so models that are equal get equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (zoneId != null ? zoneId.hashCode() : 0);
    result = 31 * result + (body != null ? body.hashCode() : 0);
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + bgColor;
    result = 31 * result + order;
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    result = 31 * result + (expandOnLoad ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's fields first and appends the parent's text after the closing brace.
    return "GoaItemViewModel_{"
        + "zoneId=" + zoneId
        + ", body=" + body
        + ", width=" + width
        + ", height=" + height
        + ", bgColor=" + bgColor
        + ", order=" + order
        + ", viewStateBundle=" + viewStateBundle
        + ", expandOnLoad=" + expandOnLoad
        + "}"
        + super.toString();
  }
}
