/*
 * Epoxy model for a movie row that adds mutation guards, bind listeners and value equality to
 * MovieSectionItemViewModel. Each chained setter of uid, title, info, personRole and goaZone calls
 * onMutation, stores the value and returns this, so builders such as fromJsonAndLayout and clone
 * stay typed as this class. Once addTo has recorded the state, handlePreBind and handlePostBind
 * check the model against it. equals and hashCode compare the shown fields, viewStateBundle and
 * which listeners are set, and Epoxy uses them to tell an updated row from an unchanged one.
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

/**
 * Generated-style model for MovieSectionItemViewModel. Setters of the shown fields call onMutation
 * first, and equals and hashCode decide when the row counts as changed.
 */
public class MovieSectionItemViewModel_ extends MovieSectionItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional listeners. The bound one is called from handlePostBind and the unbound one from
   * unbind. All four count in equals and hashCode only by being null or not.
   */
  private OnModelBoundListener<MovieSectionItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MovieSectionItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MovieSectionItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MovieSectionItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MovieSectionItemViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state right after adding, and the bind checks compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int position) {
    // Runs before the holder is bound. It passes the message and the position to the check against
    // the state that addTo recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object,
                             final int position) {
    // The listener runs before the check, so a listener that changes the model is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The parent unbinds first, so the listener is called only after the holder has been unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MovieSectionItemViewModel_ uid(String uid) {
    // onMutation runs before the parent setter, so Epoxy's check against changing a model that was
    // already added acts before the uid changes.
    onMutation();
    super.uid(uid);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ title(String title) {
    onMutation();
    super.title(title);
    return this;
  }

  public MovieSectionItemViewModel_ info(String info) {
    onMutation();
    // info and personRole are public fields of the parent, which has no setters for them, so they
    // are assigned directly.
    this.info = info;
    return this;
  }

  public MovieSectionItemViewModel_ personRole(String personRole) {
    onMutation();
    this.personRole = personRole;
    return this;
  }

  /**
   * goaZone is part of equals and hashCode, so a new zone makes the row count as changed.
   */
  public MovieSectionItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  /**
   * Delegating overrides only narrow the return type, so chains keep access to this class's
   * setters.
   */
  @Override
  public MovieSectionItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MovieSectionItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Same instance is equal at once. Otherwise any object that is not this generated type is
    // unequal, and that includes a plain MovieSectionItemViewModel.
    if (o == this) return true;
    if (!(o instanceof MovieSectionItemViewModel_)) return false;
    // Whatever the parent's equals compares must match as well, before any field of this class is
    // looked at.
    if (!super.equals(o)) return false;
    MovieSectionItemViewModel_ that = (MovieSectionItemViewModel_) o;
    // Listeners count only by whether they are set.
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
    // Null-safe comparison: two null uids are equal, while a null uid and a non-null uid are not.
    // The following fields use the same pattern.
    if (this.uid != null ? !this.uid.equals(that.uid) : that.uid != null) {
      return false;
    }
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      return false;
    }
    if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
      return false;
    }
    if (this.personRole != null ? !this.personRole.equals(that.personRole) : that.personRole != null) {
      return false;
    }
    if (this.goaZone != null ? !this.goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // Saved view state counts too, so two rows whose saved state differs are not treated as the
    // same content.
    if (this.viewStateBundle != null ? !this.viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the fields equals compares, so equal models hash alike.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 and an unset one adds 0, and each step multiplies by 31 first.
    // Example: with a parent hash of 0 and only the bound listener set, result is 31*0+1 = 1 here,
    // then 31*1+0 = 31 after the next line.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null field adds 0, which matches equals, where two nulls count as equal.
    result = 31 * result + (uid != null ? uid.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (personRole != null ? personRole.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The parent's own toString follows the closing brace, so the parent's fields appear after
    // these.
    return "MovieSectionItemViewModel_{" +
        "uid=" + uid +
        ", title=" + title +
        ", info=" + info +
        ", personRole=" + personRole +
        ", goaZone=" + goaZone +
        ", viewStateBundle=" + viewStateBundle +
        "}" + super.toString();
  }
}
