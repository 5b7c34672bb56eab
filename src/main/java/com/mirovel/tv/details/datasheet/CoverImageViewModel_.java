/*
 * Epoxy model for CoverImageViewModel. It adds setters that return this type, optional bind and
 * unbind listeners, and checks that catch changes made after the model joined a controller. The
 * coverUrl and subTitle setters call onMutation first. handlePreBind and handlePostBind then check
 * that the state still matches what addTo recorded. equals and hashCode compare coverUrl, subTitle
 * and whether each listener is set, and Epoxy uses them when diffing models between builds.
 */
package com.mirovel.tv.details.datasheet;

import android.content.Context;
import android.util.DisplayMetrics;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.squareup.picasso.Picasso;

public class CoverImageViewModel_ extends CoverImageViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Listeners count in equals and hashCode only by presence, not identity. Of the four, only the
   * bound and unbound listeners are called in this class.
   */
  private OnModelBoundListener<CoverImageViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CoverImageViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CoverImageViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CoverImageViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CoverImageViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the state at add time as the baseline that
    // validateStateHasNotChangedSinceAdded later compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_,
                               final DataBindingEpoxyModel.DataBindingHolder dataBinding_, final int position) {
    // Fails if the model changed between addTo and this bind, and reports the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBinding_, final int position) {
    // The listener runs before the state check, so a listener that changes the model is caught
    // too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBinding_, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.unbind(dataBinding);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  public CoverImageViewModel_ coverUrl(String coverUrl) {
    // onMutation runs before the assignment, so changing a model that was already added is
    // reported rather than applied silently.
    onMutation();
    this.coverUrl = coverUrl;
    return this;
  }

  public CoverImageViewModel_ subTitle(String subTitle) {
    onMutation();
    this.subTitle = subTitle;
    return this;
  }

  /**
   * with() stores objects that no equals or hashCode here compares, so it adds no onMutation call
   * of its own.
   */
  @Override
  public CoverImageViewModel_ with(Picasso picasso, DisplayMetrics displayMetrics, Context context) {
    super.with(picasso, displayMetrics, context);
    return this;
  }

  /**
   * This and the setters below only narrow the return type, so chains keep CoverImageViewModel_
   * and can still reach coverUrl and subTitle.
   */
  @Override
  public CoverImageViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public CoverImageViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public CoverImageViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public CoverImageViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public CoverImageViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public CoverImageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CoverImageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CoverImageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CoverImageViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public CoverImageViewModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public CoverImageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CoverImageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CoverImageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CoverImageViewModel_)) {
      return false;
    }
    // super.equals covers the base fields. This method then compares listener presence and the two
    // strings, and two null strings count as equal.
    if (!super.equals(o)) {
      return false;
    }
    CoverImageViewModel_ that = (CoverImageViewModel_) o;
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
    if (coverUrl != null ? !coverUrl.equals(that.coverUrl) : that.coverUrl != null) {
      return false;
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the base hash with 1 or 0 per listener and then the string hashes, in the same
    // order as equals, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints this class's two fields and then appends the base toString output.
    return "CoverImageViewModel_{"
        + "coverUrl=" + coverUrl
        + ", subTitle=" + subTitle
        + "}" + super.toString();
  }
}
