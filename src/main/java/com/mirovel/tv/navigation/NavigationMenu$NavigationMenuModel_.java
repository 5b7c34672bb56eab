/*
 * Adds to the hand-written row model the listener fields, the chainable setters and the bind hooks
 * that Epoxy calls. A model goes to a controller through addTo. Before each bind, handlePreBind
 * checks the model against its state when added. The superclass then draws the row. After that,
 * handlePostBind runs the bound listener and checks again. On unbind, the superclass runs first
 * and the unbound listener after it. Equality and hash cover the three row attributes, the base
 * model's state and which listeners are present.
 */
package com.mirovel.tv.navigation;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy model for NavigationMenu.NavigationMenuModel; Epoxy names the model of a nested class
 * Outer$Inner_. Setters call onMutation() so changes made after the model is added are caught, and
 * equals/hashCode drive Epoxy's diffing.
 */
public class NavigationMenu$NavigationMenuModel_ extends NavigationMenu.NavigationMenuModel
    implements GeneratedModel<NavigationMenu.MenuItemHolder> {
  /**
   * Four optional hooks, each null when unset. Only the bound and unbound ones are called in this
   * class.
   */
  private OnModelBoundListener<NavigationMenu$NavigationMenuModel_, NavigationMenu.MenuItemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NavigationMenu$NavigationMenuModel_, NavigationMenu.MenuItemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<NavigationMenu$NavigationMenuModel_, NavigationMenu.MenuItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<NavigationMenu$NavigationMenuModel_, NavigationMenu.MenuItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public NavigationMenu$NavigationMenuModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model state so the later validateStateHasNotChangedSinceAdded checks have
    // something to compare against.
    addWithDebugValidation(controller);
  }

  /**
   * A fresh holder per row view; its views are found in bindView once Epoxy attaches it to the
   * inflated row.
   */
  @Override
  protected NavigationMenu.MenuItemHolder createNewHolder() {
    return new NavigationMenu.MenuItemHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NavigationMenu.MenuItemHolder object,
      final int position) {
    // Runs before the superclass bind, so a setter called after addTo is reported here rather than
    // the row silently drawing a changed model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final NavigationMenu.MenuItemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checks again after the bound listener runs, so a listener that mutates the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(NavigationMenu.MenuItemHolder object) {
    // The superclass unbind runs first, so the listener is told only after the row is already
    // unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public NavigationMenu$NavigationMenuModel_ title(String title) {
    // onMutation runs before the write, so a change to a model that is already added is flagged
    // before any field changes. The same order holds in every setter below.
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  public NavigationMenu$NavigationMenuModel_ iconRes(int iconRes) {
    onMutation();
    this.iconRes = iconRes;
    return this;
  }

  /**
   * 0 means the row hides its icon view.
   */
  public int iconRes() {
    return iconRes;
  }

  public NavigationMenu$NavigationMenuModel_ selected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public boolean selected() {
    return selected;
  }

  /**
   * Each id, layout and visibility override only delegates and returns this type, so these calls
   * chain with the attribute setters. The id should be the menu item's id, which tap handlers read
   * back.
   */
  @Override
  public NavigationMenu$NavigationMenuModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NavigationMenu$NavigationMenuModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NavigationMenu$NavigationMenuModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NavigationMenu$NavigationMenuModel_ id(CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public NavigationMenu$NavigationMenuModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NavigationMenu$NavigationMenuModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NavigationMenu$NavigationMenuModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NavigationMenu$NavigationMenuModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Listeners are compared only by presence, not identity.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NavigationMenu$NavigationMenuModel_)) {
      return false;
    }
    // The base model's own state is compared first; only then are this model's fields checked.
    if (!super.equals(o)) {
      return false;
    }
    NavigationMenu$NavigationMenuModel_ that = (NavigationMenu$NavigationMenuModel_) o;
    // Equal only when both have this listener or both lack it; two different listener objects
    // still match.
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
    // Null-safe: two null titles are equal, but a null title and any string are not.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (iconRes != that.iconRes) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must combine exactly the fields equals compares.
    int result = super.hashCode();
    // A present listener adds 1 and an absent one adds 0, which matches the presence-only test in
    // equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // The resource id is added as is, and selected adds 1 or 0. For example, two models that
    // differ only in selected get hashes one apart.
    result = 31 * result + iconRes;
    result = 31 * result + (selected ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the row attributes, then appends the base model's description.
    return "NavigationMenu$NavigationMenuModel_{"
        + "title=" + title
        + ", iconRes=" + iconRes
        + ", selected=" + selected
        + "}"
        + super.toString();
  }
}
