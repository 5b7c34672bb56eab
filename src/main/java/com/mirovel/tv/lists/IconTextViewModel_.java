/*
 * Wraps IconTextViewModel for an Epoxy controller. addTo enables debug validation, and
 * handlePreBind and handlePostBind check that the model's state still matches what was recorded
 * when it was added. unbind notifies an optional listener after the parent's teardown. The iconRes
 * and toggled setters call onMutation before writing, and inherited setters are re-declared only
 * to return this type for chaining. equals and hashCode add iconRes, toggled and the presence of
 * each listener to the parent's result, which is the state that both diffing and validation
 * compare.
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

public class IconTextViewModel_ extends IconTextViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle callbacks; equality and hashing see only whether each one is set.
   */
  private OnModelBoundListener<IconTextViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<IconTextViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<IconTextViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<IconTextViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state once the parent has added it to the controller, giving the
    // baseline for later change checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Fails if a setter changed the model after addTo and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // Listener first, then the check, so a mutation made inside the listener is caught as a change
    // during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    // Runs after the parent's unbind, so the listener sees the holder after teardown.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public IconTextViewModel_ iconRes(int iconRes) {
    // Checked before the write, so changing an added model is rejected before the field moves.
    onMutation();
    this.iconRes = iconRes;
    return this;
  }

  public IconTextViewModel_ toggled(boolean toggled) {
    onMutation();
    this.toggled = toggled;
    return this;
  }

  /**
   * Plain read; unlike the setter, it does not call onMutation.
   */
  public boolean toggled() {
    return toggled;
  }

  @Override
  public IconTextViewModel_ uid(String uid) {
    // This override and those below only forward to the parent and narrow the return type.
    super.uid(uid);
    return this;
  }

  @Override
  public IconTextViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public IconTextViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public IconTextViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public IconTextViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public IconTextViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public IconTextViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public IconTextViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public IconTextViewModel_ id(CharSequence id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public IconTextViewModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public IconTextViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public IconTextViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public IconTextViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof IconTextViewModel_)) return false;
    if (!super.equals(o)) return false;
    IconTextViewModel_ that = (IconTextViewModel_) o;
    // Different listener instances still compare equal as long as both are set or both are null,
    // so recreating listeners on each build does not count as a change.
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
    // Parent fields are compared in super.equals above; only iconRes and toggled are checked here.
    if (iconRes != that.iconRes) {
      return false;
    }
    if (toggled != that.toggled) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds values in the same order as equals with factor 31; with parent hash h, no listeners,
    // iconRes 5 and toggled true, the result is 31^6*h + 156 (5*31 + 1), wrapping on overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + iconRes;
    _result = 31 * _result + (toggled ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists iconRes and toggled, then appends the parent's own toString output.
    return "IconTextViewModel_{"
        + "iconRes=" + iconRes
        + ", toggled=" + toggled
        + "}"
        + super.toString();
  }
}
