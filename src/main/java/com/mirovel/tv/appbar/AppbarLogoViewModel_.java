/*
 * Extends the logo item with optional bound, unbound and visibility listener slots, fluent setters
 * that return this type, and value equality. Setters for compared fields call onMutation() before
 * writing. The pre-bind and post-bind hooks check that nothing changed after the model was added
 * or during bind. equals and hashCode cover visible, imageRes, logoUrl, showLogo and whether each
 * listener is set, so two models with equal values compare equal.
 */
package com.mirovel.tv.appbar;

import android.content.Context;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.squareup.picasso.Picasso;

public class AppbarLogoViewModel_ extends AppbarLogoViewModel implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<AppbarLogoViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AppbarLogoViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AppbarLogoViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AppbarLogoViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Adds to the controller first and then calls addWithDebugValidation, which the two
    // validateStateHasNotChangedSinceAdded checks below compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder, final int position) {
    // Fails with this message if a compared field changed after adding, before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePostBind(final DataBindingHolder dataBindingHolder, final int position) {
    // The bound listener runs before the check, so a change it makes to the model is caught by the
    // check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    // super.unbind clears the logo click listener before the unbound listener is told.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  public AppbarLogoViewModel_ visible(boolean visible) {
    // onMutation runs before each write so that a change after adding can be caught. This setter
    // only stores the flag and does not call show() or hide().
    onMutation();
    this.visible = visible;
    return this;
  }

  public AppbarLogoViewModel_ imageRes(int imageRes) {
    onMutation();
    this.imageRes = imageRes;
    return this;
  }

  public AppbarLogoViewModel_ showLogo(boolean showLogo) {
    onMutation();
    this.showLogo = showLogo;
    return this;
  }

  @Override
  public AppbarLogoViewModel_ with(Picasso picasso, Context context) {
    super.with(picasso, context);
    return this;
  }

  /**
   * This override and the ones below only forward to the superclass and narrow the return type, so
   * chained calls keep this class's setters.
   */
  @Override
  public AppbarLogoViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AppbarLogoViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AppbarLogoViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AppbarLogoViewModel_)) return false;
    if (!super.equals(o)) return false;
    AppbarLogoViewModel_ that = (AppbarLogoViewModel_) o;
    // Listeners are compared only by whether they are set, not by identity, so models holding
    // different non-null listeners can still be equal.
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
    if (imageRes != that.imageRes) {
      return false;
    }
    // Compares logoUrl in a null-safe way: two null URLs are equal, but a null and a non-null URL
    // are not.
    if (logoUrl != null ? !logoUrl.equals(that.logoUrl) : that.logoUrl != null) {
      return false;
    }
    if (showLogo != that.showLogo) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step is 31 times the running value plus one field term, over the same fields as equals;
    // for example, two models that differ only in showLogo get hashes that differ by exactly 1,
    // because that term is added last.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visible ? 1 : 0);
    result = 31 * result + imageRes;
    result = 31 * result + (logoUrl != null ? logoUrl.hashCode() : 0);
    result = 31 * result + (showLogo ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four field values and then appends the superclass string.
    return "AppbarLogoViewModel_{"
        + "visible=" + visible
        + ", imageRes=" + imageRes
        + ", logoUrl=" + logoUrl
        + ", showLogo=" + showLogo
        + "}"
        + super.toString();
  }
}
