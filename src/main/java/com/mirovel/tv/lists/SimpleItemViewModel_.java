/*
 * Generated Epoxy subclass of SimpleItemViewModel that adds chainable setters, optional bind
 * listeners and debug checks. Each value setter calls onMutation before writing. equals and
 * hashCode cover uid, title, layoutRes, visible and whether each listener is set, so Epoxy can
 * diff rebuilds and detect a model that changed after it was added to a controller. addTo
 * registers the model, handlePreBind and handlePostBind compare the current state with the state
 * at adding time, and unbind notifies the unbound listener after the parent has unbound.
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

public class SimpleItemViewModel_ extends SimpleItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional listeners; only whether each one is set counts toward equality and the hash.
   */
  private OnModelBoundListener<SimpleItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SimpleItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SimpleItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SimpleItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  
  @Override
  public void addTo(EpoxyController controller) {
    // Calls super.addTo first, then the debug-validation registration that records the state the
    // later bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Fails if any hashed field changed after the model was added, for example when title() is
    // called on a model already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs after binding, and the check that follows then catches any change
    // that binding or the listener made.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The unbound listener runs after the parent's unbind, not before it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SimpleItemViewModel_ uid(String uid) {
    // onMutation runs before the write so that a change to a model already added is reported; the
    // value is stored here and also passed to the parent's setter.
    onMutation();
    this.uid = uid;
    super.uid(uid);
    return this;
  }

  @Override
  public String uid() {
    return uid;
  }

  @Override
  public SimpleItemViewModel_ title(String title) {
    onMutation();
    this.title = title;
    super.title(title);
    return this;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public SimpleItemViewModel_ layoutRes(int layoutRes) {
    onMutation();
    this.layoutRes = layoutRes;
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public int layoutRes() {
    return layoutRes;
  }

  /**
   * Sets only this class's field and, unlike the other value setters, calls no parent setter.
   */
  public SimpleItemViewModel_ visible(boolean visible) {
    onMutation();
    this.visible = visible;
    return this;
  }

  @Override
  public SimpleItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public SimpleItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public SimpleItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SimpleItemViewModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public SimpleItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SimpleItemViewModel_ id(CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public SimpleItemViewModel_ layout(int layoutId) {
    super.layout(layoutId);
    return this;
  }

  @Override
  public SimpleItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SimpleItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SimpleItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SimpleItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SimpleItemViewModel_ that = (SimpleItemViewModel_) o;
    // Listeners are compared by presence, not identity: two models with different bound listeners
    // still match when both have one.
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
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (layoutRes != that.layoutRes) {
      return false;
    }
    if (visible != that.visible) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal models hash alike. A set listener contributes 1 and
    // an unset one 0; for example, visible true adds 1 in the last step and false adds 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + layoutRes;
    result = 31 * result + (visible ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SimpleItemViewModel_{"
        + "uid=" + uid
        + ", title=" + title
        + ", layoutRes=" + layoutRes
        + ", visible=" + visible
        + "}" 
        + super.toString();
  }
}
