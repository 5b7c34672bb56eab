/*
 * An Epoxy model for the app bar title that extends AppbarTitleViewModel with optional bound and
 * unbound listener hooks and with checks that catch changes made after the model is added to a
 * controller. The setters for visible, titleMode, title, subTitle, layoutRes and logoUrl call
 * onMutation before writing the field. addTo records the added state, and handlePreBind and
 * handlePostBind compare against it around each bind. The other overrides forward to the
 * superclass and return this type for chaining. equals and hashCode combine the superclass result,
 * whether each listener is set, and the title fields.
 */
package com.mirovel.tv.appbar;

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
import com.squareup.picasso.Picasso;

public class AppbarTitleViewModel_ extends AppbarTitleViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Only each slot's null or non-null state takes part in equals and hashCode, not the listener
   * instance itself.
   */
  private OnModelBoundListener<AppbarTitleViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AppbarTitleViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AppbarTitleViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AppbarTitleViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The superclass adds the model, then addWithDebugValidation records its state so the later
   * bind-time checks have a baseline.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener runs before the check, so a change made by the listener or by bind is reported
   * with the "during the bind call" message.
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
    // The listener is told only after the superclass has unbound the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * onMutation must come before the write so a change to a model already added to a controller is
   * refused; the superclass call then also applies show or hide.
   */
  @Override
  public AppbarTitleViewModel_ visible(boolean visible) {
    onMutation();
    this.visible = visible;
    super.visible(visible);
    return this;
  }

  /**
   * bind starts a logo load only when this is 2, so changing it after binding has no effect until
   * the next bind.
   */
  public AppbarTitleViewModel_ titleMode(int titleMode) {
    onMutation();
    this.titleMode = titleMode;
    return this;
  }

  /**
   * Writes the inherited field and also passes the value to the superclass setter, so both hold
   * the same title.
   */
  @Override
  public AppbarTitleViewModel_ title(String title) {
    onMutation();
    this.title = title;
    super.title(title);
    return this;
  }

  /**
   * Returns the inherited title field directly.
   */
  @Override
  public String title() {
    return this.title;
  }

  public AppbarTitleViewModel_ subTitle(String subTitle) {
    onMutation();
    this.subTitle = subTitle;
    return this;
  }

  /**
   * Like title, stores the value on the field and also forwards it to the superclass setter.
   */
  @Override
  public AppbarTitleViewModel_ layoutRes(int layoutRes) {
    onMutation();
    this.layoutRes = layoutRes;
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public int layoutRes() {
    return this.layoutRes;
  }

  /**
   * bind treats null and "" the same and loads nothing for either.
   */
  public AppbarTitleViewModel_ logoUrl(String logoUrl) {
    onMutation();
    this.logoUrl = logoUrl;
    return this;
  }

  /**
   * Returns this type so a chain can continue after supplying Picasso; with() must run before a
   * bind that loads a logo.
   */
  @Override
  public AppbarTitleViewModel_ with(Picasso picasso, Context context) {
    super.with(picasso, context);
    return this;
  }

  /**
   * These overrides only forward to the superclass and narrow the return type, so calls to
   * titleMode, subTitle or logoUrl can follow them in a chain.
   */
  @Override
  public AppbarTitleViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AppbarTitleViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AppbarTitleViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * After identity, type and superclass checks, the listener presence is compared, then the
   * primitive fields, then the strings with null-safe equals; imageRes takes part even though this
   * class has no setter for it.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AppbarTitleViewModel_)) return false;
    if (!super.equals(o)) return false;
    AppbarTitleViewModel_ that = (AppbarTitleViewModel_) o;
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
    if (titleMode != that.titleMode) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
      return false;
    }
    if (imageRes != that.imageRes) {
      return false;
    }
    if (layoutRes != that.layoutRes) {
      return false;
    }
    if (logoUrl != null ? !logoUrl.equals(that.logoUrl) : that.logoUrl != null) {
      return false;
    }
    return true;
  }

  /**
   * Flags add 1 or 0, ints add their raw value and strings add their hashCode or 0 for null, each
   * after a wrapping multiply by 31; for example, visible true adds 1 and titleMode 2 then makes
   * that term 1*31+2 = 33 before the later multiplies.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (visible ? 1 : 0);
    _result = 31 * _result + titleMode;
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (subTitle != null ? subTitle.hashCode() : 0);
    _result = 31 * _result + imageRes;
    _result = 31 * _result + layoutRes;
    _result = 31 * _result + (logoUrl != null ? logoUrl.hashCode() : 0);
    return _result;
  }

  /**
   * Lists the fields used in equals, apart from the listeners, then appends the superclass's own
   * string.
   */
  @Override
  public String toString() {
    return "AppbarTitleViewModel_{" +
        "visible=" + visible +
        ", titleMode=" + titleMode +
        ", title=" + title +
        ", subTitle=" + subTitle +
        ", imageRes=" + imageRes +
        ", layoutRes=" + layoutRes +
        ", logoUrl=" + logoUrl +
        "}" + super.toString();
  }
}
