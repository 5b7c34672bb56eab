/*
 * Extends CreditItemViewModel into an Epoxy model that can be added to a controller, bound and
 * compared for diffing. Each field setter calls onMutation() before writing a field of the parent
 * class and returns this, so calls chain while Epoxy's debug validation can notice changes made
 * after addTo(). addTo() records the model, and handlePreBind() and handlePostBind() check that it
 * has not changed since then. equals() and hashCode() let Epoxy decide whether a model with the
 * same id needs a rebind.
 */
package com.mirovel.tv.details.datasheet;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class CreditItemViewModel_ extends CreditItemViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The four listener fields count in equality only by whether they are null, so swapping one
   * non-null listener for another does not make two models unequal.
   */
  private OnModelBoundListener<CreditItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CreditItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CreditItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CreditItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CreditItemViewModel_() {
    super();
  }

  /**
   * The parent adds the model first, then it is registered for debug validation, so the later
   * validateStateHasNotChangedSinceAdded checks compare against the state at this point.
   */
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      final int position) {
    // Runs before binding; if any field was changed after addTo(), Epoxy reports it with this
    // message and the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // its callback is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The parent's unbind work finishes before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public CreditItemViewModel_ name(String name) {
    // onMutation() comes before the write so the change is seen while the model can still be
    // checked; the other three field setters keep the same order.
    onMutation();
    super.name = name;
    return this;
  }

  public CreditItemViewModel_ roleName(String roleName) {
    onMutation();
    super.roleName = roleName;
    return this;
  }

  public CreditItemViewModel_ positionName(String positionName) {
    onMutation();
    super.positionName = positionName;
    return this;
  }

  public CreditItemViewModel_ goaZone(String goaZone) {
    onMutation();
    super.goaZone = goaZone;
    return this;
  }

  /**
   * These overrides only call the parent and narrow the return type to CreditItemViewModel_, so a
   * chain such as id(...).name(...) keeps access to this class's setters.
   */
  @Override
  public CreditItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public CreditItemViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public CreditItemViewModel_ layoutRes(@LayoutRes int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public CreditItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public CreditItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public CreditItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CreditItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CreditItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CreditItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CreditItemViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CreditItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CreditItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CreditItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof rejects null and any other model class before the parent comparison runs.
    if (!(o instanceof CreditItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CreditItemViewModel_ that = (CreditItemViewModel_) o;
    // Two listeners match when both are null or both are set; which listener is set is ignored,
    // matching the 1-or-0 terms in hashCode().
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
    // Strings are compared null-safely: two nulls match, but a null and a non-null value do not.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (roleName != null ? !roleName.equals(that.roleName) : that.roleName != null) {
      return false;
    }
    if (positionName != null ? !positionName.equals(that.positionName) : that.positionName != null) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // viewStateBundle is a parent-class field and takes part in equality as well.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the same fields as equals() with the multiply-by-31 step, so equal models hash
    // alike; for example, from parent hash h with only the bound listener set, the first two steps
    // give 31*h + 1 and then 31*(31*h + 1) + 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (roleName != null ? roleName.hashCode() : 0);
    result = 31 * result + (positionName != null ? positionName.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // This class's fields come first, followed by the parent's own string.
    return "CreditItemViewModel_{" +
        "name=" + name +
        ", roleName=" + roleName +
        ", positionName=" + positionName +
        ", goaZone=" + goaZone +
        ", viewStateBundle=" + viewStateBundle +
        "}" + super.toString();
  }
}
