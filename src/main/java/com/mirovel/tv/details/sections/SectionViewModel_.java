/*
 * Extends the section view model with the Epoxy generated-model hooks: setters that report
 * mutation, bind and unbind callbacks, and equals and hashCode built from the model's fields.
 * addTo registers the model and records its state, and the pre- and post-bind hooks check that
 * this state is unchanged. sectionType and scrollPos must therefore be set before the model is
 * added and left alone during bind. The remaining overrides call the parent and return this typed
 * as the subclass, so chained calls stay on this class.
 */
package com.mirovel.tv.details.sections;

import android.content.Context;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class SectionViewModel_ extends SectionViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * equals and hashCode compare these listener fields only by whether they are set, not by which
   * listener they hold.
   */
  private OnModelBoundListener<SectionViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the state captured for later validation is the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Fails the bind when the model's hash differs from the one captured when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // The bound listener, if set, runs before the final check, so any change it makes to this
    // model is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SectionViewModel_ sectionType(SectionType sectionType) {
    // onMutation runs before the write, so a change to a model already added to a controller can
    // be rejected before the field changes.
    onMutation();
    this.sectionType = sectionType;
    return this;
  }

  public SectionViewModel_ scrollPos(int scrollPos) {
    onMutation();
    this.scrollPos = scrollPos;
    return this;
  }

  @Override
  public SectionViewModel_ with(Context context) {
    super.with(context);
    return this;
  }

  @Override
  public SectionViewModel_ visible(boolean visible) {
    // Only narrows the return type; the parent sets the field and calls show() or hide().
    super.visible(visible);
    return this;
  }

  @Override
  public SectionViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public SectionViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public SectionViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public SectionViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public SectionViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public SectionViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SectionViewModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public SectionViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SectionViewModel_)) return false;
    if (!super.equals(o)) return false;
    SectionViewModel_ that = (SectionViewModel_) o;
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
    // SectionType does not override equals, so this compares identity. Shared instances from find
    // match, while one rebuilt from a Parcel never equals the registered one.
    if (sectionType != null ? !sectionType.equals(that.sectionType) : that.sectionType != null) {
      return false;
    }
    // visible and iconImage are not compared in this method.
    if (scrollPos != that.scrollPos) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields as equals. With no listeners, a null sectionType and scrollPos 3, the
    // result is 887503681 times super.hashCode() plus 3, in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (sectionType != null ? sectionType.hashCode() : 0);
    result = 31 * result + scrollPos;
    return result;
  }

  @Override
  public String toString() {
    // Prints this model's fields and then appends the parent's text, which begins on a new line.
    return "SectionViewModel_{"
        + "sectionType=" + sectionType
        + ", scrollPos=" + scrollPos
        + "}" + super.toString();
  }
}
