/*
 * Extends the search model with Epoxy's generated-model hooks. Each search setter calls onMutation
 * before assigning, and addTo registers the model for Epoxy's debug check, so the bind hooks can
 * detect a model changed after it was added to a controller. Optional bound and unbound listeners
 * run from the bind lifecycle methods. Equality and hashing cover the search fields plus whether
 * each listener is set, never the listener itself.
 */
package com.mirovel.tv.search;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public class EventSearchViewModel_ extends EventSearchViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind after binding; null means no callback.
   */
  private OnModelBoundListener<EventSearchViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the parent has unbound; null means no callback.
   */
  private OnModelUnboundListener<EventSearchViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<EventSearchViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<EventSearchViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The parent adds the model first; addWithDebugValidation then records its state for the
   * validateStateHasNotChangedSinceAdded checks in the bind hooks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Fails if any field changed between adding to the controller and binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener runs before the second check, so a listener that changes the model is caught by
   * that check.
   */
  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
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

  /**
   * onMutation comes before the assignment so Epoxy can report a change to a model a controller
   * already holds; every setter below follows the same pattern and returns this for chaining.
   */
  public EventSearchViewModel_ searchTerm(String searchTerm) {
    onMutation();
    this.searchTerm = searchTerm;
    return this;
  }

  public String searchTerm() {
    return this.searchTerm;
  }

  public EventSearchViewModel_ searchWhat(String searchWhat) {
    onMutation();
    this.searchWhat = searchWhat;
    return this;
  }

  public String searchWhat() {
    return this.searchWhat;
  }

  public EventSearchViewModel_ searchWhen(String searchWhen) {
    onMutation();
    this.searchWhen = searchWhen;
    return this;
  }

  public String searchWhen() {
    return this.searchWhen;
  }

  public EventSearchViewModel_ searchWhere(String searchWhere) {
    onMutation();
    this.searchWhere = searchWhere;
    return this;
  }

  public String searchWhere() {
    return this.searchWhere;
  }

  /**
   * searchFrom and searchUntil have setters but no plain getters here; they are read through the
   * fields or the parent's date methods.
   */
  public EventSearchViewModel_ searchFrom(String searchFrom) {
    onMutation();
    this.searchFrom = searchFrom;
    return this;
  }

  public EventSearchViewModel_ searchUntil(String searchUntil) {
    onMutation();
    this.searchUntil = searchUntil;
    return this;
  }

  public EventSearchViewModel_ onlyFavorite(boolean onlyFavorite) {
    onMutation();
    this.onlyFavorite = onlyFavorite;
    return this;
  }

  public boolean onlyFavorite() {
    return this.onlyFavorite;
  }

  /**
   * These overrides only narrow the return type to this subclass, so a chain such as new
   * EventSearchViewModel_().id(5).searchTerm("x") can still reach the search setters after a
   * parent setter.
   */
  @Override
  public EventSearchViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public EventSearchViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public EventSearchViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public EventSearchViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public EventSearchViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public EventSearchViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EventSearchViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EventSearchViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EventSearchViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EventSearchViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EventSearchViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EventSearchViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EventSearchViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * instanceof on the generated type means a plain EventSearchViewModel never equals one of these;
   * the parent's fields are compared first through super.equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EventSearchViewModel_)) return false;
    if (!super.equals(o)) return false;
    EventSearchViewModel_ that = (EventSearchViewModel_) o;
    // Listeners are compared only by whether they are null, so two models with different non-null
    // listeners still count as equal.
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
    // Null-safe comparisons: two null strings are equal, a null and a non-null are not.
    if (searchTerm != null ? !searchTerm.equals(that.searchTerm) : that.searchTerm != null) {
      return false;
    }
    if (searchWhat != null ? !searchWhat.equals(that.searchWhat) : that.searchWhat != null) {
      return false;
    }
    if (searchWhen != null ? !searchWhen.equals(that.searchWhen) : that.searchWhen != null) {
      return false;
    }
    if (searchWhere != null ? !searchWhere.equals(that.searchWhere) : that.searchWhere != null) {
      return false;
    }
    if (searchFrom != null ? !searchFrom.equals(that.searchFrom) : that.searchFrom != null) {
      return false;
    }
    if (searchUntil != null ? !searchUntil.equals(that.searchUntil) : that.searchUntil != null) {
      return false;
    }
    return onlyFavorite == that.onlyFavorite;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike: each step is result = 31 * result + part, where a
    // listener adds 1 if set and 0 if not, a string adds its hash or 0, and onlyFavorite adds 1 or
    // 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (searchTerm != null ? searchTerm.hashCode() : 0);
    result = 31 * result + (searchWhat != null ? searchWhat.hashCode() : 0);
    result = 31 * result + (searchWhen != null ? searchWhen.hashCode() : 0);
    result = 31 * result + (searchWhere != null ? searchWhere.hashCode() : 0);
    result = 31 * result + (searchFrom != null ? searchFrom.hashCode() : 0);
    result = 31 * result + (searchUntil != null ? searchUntil.hashCode() : 0);
    result = 31 * result + (onlyFavorite ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The search fields come first, then the parent's own toString is appended.
    return "EventSearchViewModel_{" + "searchTerm=" + searchTerm + ", searchWhat=" + searchWhat + ", searchWhen=" + searchWhen + ", searchWhere=" + searchWhere + ", searchFrom=" + searchFrom + ", searchUntil=" + searchUntil + ", onlyFavorite=" + onlyFavorite + "}" + super.toString();
  }
}
