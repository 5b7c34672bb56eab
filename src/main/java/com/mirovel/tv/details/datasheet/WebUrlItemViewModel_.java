/*
 * Extends the URL row model with fluent setters, Epoxy lifecycle hooks and value equality. Every
 * setter that changes a field it declares calls onMutation before assigning. The overrides of
 * inherited setters return this typed as WebUrlItemViewModel_ so call chains keep the subclass
 * type. addTo registers the model with debug validation, and handlePreBind and handlePostBind then
 * check that the model did not change after it was added or during binding. equals and hashCode
 * treat each listener only as present or absent, and compare targetUrl, goaZone and
 * viewStateBundle by value on top of the superclass comparison.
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

public class WebUrlItemViewModel_ extends WebUrlItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle listeners. Each is invoked only when non-null, and equality looks only at
   * whether it is set.
   */
  private OnModelBoundListener<WebUrlItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<WebUrlItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<WebUrlItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<WebUrlItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the validation state is recorded once the model belongs to the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Fails with this message if the model's state differs from what was recorded when it was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object,
      final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Called after binding finishes, then state is checked again to catch changes made inside
      // bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The unbound listener is told after the superclass has released the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public WebUrlItemViewModel_ targetUrl(String targetUrl) {
    // onMutation runs before the field changes, letting Epoxy check the change against the state
    // it recorded when the model was added.
    onMutation();
    this.targetUrl = targetUrl;
    return this;
  }

  public WebUrlItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  @Override
  public WebUrlItemViewModel_ clone() {
    // Returns the copy built by WebUrlItemViewModel.clone, which is already a
    // WebUrlItemViewModel_.
    return super.clone();
  }

  @Override
  public WebUrlItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public WebUrlItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WebUrlItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // A model compares equal to itself at once. Otherwise the other object must be this class and
    // must pass the superclass checks.
    if (o == this) return true;
    if (!(o instanceof WebUrlItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    WebUrlItemViewModel_ that = (WebUrlItemViewModel_) o;
    // Listeners are compared only by null-ness. Two models that each have a different bound
    // listener still compare equal.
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
    if (targetUrl != null ? !targetUrl.equals(that.targetUrl) : that.targetUrl != null) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // viewStateBundle is compared by its own equals, and two nulls count as equal.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field. Each listener adds 1 or 0, so models that equals accepts
    // produce the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (targetUrl != null ? targetUrl.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's fields first, then appends the superclass string.
    return "WebUrlItemViewModel_{" +
        "targetUrl=" + targetUrl +
        ", goaZone=" + goaZone +
        ", viewStateBundle=" + viewStateBundle +
        "}" + super.toString();
  }

}
