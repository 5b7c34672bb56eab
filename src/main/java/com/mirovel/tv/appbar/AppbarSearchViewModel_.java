/*
 * An Epoxy model for the app bar search item that extends AppbarSearchViewModel with optional
 * bound and unbound listener hooks and with checks that the model is not changed after it is added
 * to a controller. Its setters call onMutation before writing, addTo records the added state, and
 * handlePreBind and handlePostBind compare against that record around each bind. The remaining
 * overrides forward to the superclass but return this type, so calls can be chained. equals,
 * hashCode and toString cover visible, expanded and whether each listener is set.
 */
package com.mirovel.tv.appbar;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class AppbarSearchViewModel_ extends AppbarSearchViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Equality and hashing look only at whether each listener slot is set, never at which instance
   * it holds, so two models that differ only in listener objects compare equal.
   */
  private OnModelBoundListener<AppbarSearchViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AppbarSearchViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AppbarSearchViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AppbarSearchViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The superclass adds the model first, then addWithDebugValidation records its state at add
   * time; the validate calls in handlePreBind and handlePostBind check against that record.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Runs before the bind and reports, with this message, any change made between addTo and
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the post-bind check, so a listener that changes the model is
    // caught there with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The superclass unbinds first, so the listener is told only after the holder has been
    // released.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * onMutation runs before the field is written, so Epoxy can refuse the change on a model already
   * added to a controller; the superclass call then also switches the model between show and hide.
   */
  @Override
  public AppbarSearchViewModel_ visible(boolean visible) {
    onMutation();
    this.visible = visible;
    super.visible(visible);
    return this;
  }

  /**
   * Stores the flag only; with no superclass call, it affects equality, hashCode and toString but
   * does not show or hide anything.
   */
  public AppbarSearchViewModel_ expanded(boolean expanded) {
    onMutation();
    this.expanded = expanded;
    return this;
  }

  /**
   * These overrides only forward to the superclass and narrow the return type, so a chain such as
   * uid(...).expanded(...) still compiles.
   */
  @Override
  public AppbarSearchViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AppbarSearchViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AppbarSearchViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Identity, type and superclass equality come first; then each listener's presence, then visible
   * and expanded; the first difference returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AppbarSearchViewModel_)) return false;
    if (!super.equals(o)) return false;
    AppbarSearchViewModel_ that = (AppbarSearchViewModel_) o;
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
    if (visible != that.visible) {
      return false;
    }
    if (expanded != that.expanded) {
      return false;
    }
    return true;
  }

  /**
   * Each step multiplies by 31 in wrapping int arithmetic and adds 1 or 0 per flag; for example,
   * with super hash h, no listeners, visible true and expanded false, the result is h*31^6 + 31.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (visible ? 1 : 0);
    _result = 31 * _result + (expanded ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "AppbarSearchViewModel_{" +
        "visible=" + visible +
        ", expanded=" + expanded +
        "}" + super.toString();
  }
}
