/*
 * Epoxy model subclass of ArticleBodyViewModel, implementing GeneratedModel, that adds chainable
 * setters, bind listeners and state checks. Each setter for this class's own fields calls
 * onMutation() before assigning, so Epoxy can reject changes made after the model was added to a
 * controller. Overrides of inherited setters only delegate and return this subclass for chaining.
 * handlePreBind and handlePostBind check that the model state did not change between being added
 * and bound, or during the bind. unbind fires the unbound listener after the parent has saved the
 * web view state. equals, hashCode and toString cover body, size, colour, bundle and expand flag,
 * plus whether each listener is set.
 */
package com.mirovel.tv.lists;

import android.os.Bundle;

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

/**
 * <p>Models are used in an {@link com.airbnb.epoxy.EpoxyController} to build the contents of a list.
 * A model represents a single item in a list.
 * <p>
 * To use this model, add it to your controller using the syntax:
 * <pre>
 *   new ArticleBodyViewModel_()
 *       // Set custom attributes if needed
 *       .addTo(controllerInstance);
 * </pre>
 *
 * @see com.mirovel.tv.lists.ArticleBodyViewModel
 */
public class ArticleBodyViewModel_ extends com.mirovel.tv.lists.ArticleBodyViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * These listeners are optional; equals and hashCode only check whether each one is set, never
   * which listener it is.
   */
  private OnModelBoundListener<ArticleBodyViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ArticleBodyViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ArticleBodyViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ArticleBodyViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ArticleBodyViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, addWithDebugValidation records the model's state for the later
    // validation checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Fails if a field counted in hashCode changed after addTo(), for example body() called on a
    // model that was already added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // caught by that check as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The parent unbind runs first, so the web view state is already in viewStateBundle when the
    // listener sees the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * @return This model instance for chaining
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#body
   */
  public ArticleBodyViewModel_ body(String body) {
    // This call must come before the assignment; every setter for this class's own fields follows
    // the same pattern.
    onMutation();
    this.body = body;
    return this;
  }

  /**
   * Default: {@code 0}.
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#width
   */
  public ArticleBodyViewModel_ width(int width) {
    onMutation();
    this.width = width;
    return this;
  }

  /**
   * Default: {@code 0}.
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#height
   */
  public ArticleBodyViewModel_ height(int height) {
    onMutation();
    this.height = height;
    return this;
  }

  /**
   * Default: {@code 0}.
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#bgColor
   */
  public ArticleBodyViewModel_ bgColor(int bgColor) {
    onMutation();
    this.bgColor = bgColor;
    return this;
  }

  /**
   * @return This model instance for chaining
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#viewStateBundle
   */
  public ArticleBodyViewModel_ viewStateBundle(Bundle viewStateBundle) {
    // Replacing the bundle changes equals and hashCode, because both include it.
    onMutation();
    this.viewStateBundle = viewStateBundle;
    return this;
  }

  /**
   * Default: {@code false}.
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#expandOnLoad
   */
  public ArticleBodyViewModel_ expandOnLoad(boolean expandOnLoad) {
    onMutation();
    this.expandOnLoad = expandOnLoad;
    return this;
  }

  /**
   * Default: {@code true}.
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#visible
   */
  @Override
  public ArticleBodyViewModel_ visible(boolean visible) {
    // Delegates to the parent, which also calls show() or hide(), and only narrows the return type
    // for chaining.
    super.visible(visible);
    return this;
  }

  /**
   * @return This model instance for chaining
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#uid
   */
  @Override
  public ArticleBodyViewModel_ uid(String uid) {
    // This and the following inherited-setter overrides add no logic of their own; they keep
    // chains typed as ArticleBodyViewModel_.
    super.uid(uid);
    return this;
  }

  /**
   * @return This model instance for chaining
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#title
   */
  @Override
  public ArticleBodyViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  /**
   * @return This model instance for chaining
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#layoutRes
   */
  @Override
  public ArticleBodyViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  /**
   * @return This model instance for chaining
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#callbacks
   */
  @Override
  public ArticleBodyViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  /**
   * @return This model instance for chaining
   * @see com.mirovel.tv.lists.ArticleBodyViewModel#detailLayout
   */
  @Override
  public ArticleBodyViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  /**
   * Each id overload forwards to Epoxy's id handling and narrows the return type.
   */
  @Override
  public ArticleBodyViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ArticleBodyViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ArticleBodyViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ArticleBodyViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ArticleBodyViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ArticleBodyViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ArticleBodyViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ArticleBodyViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only instances of this class can be equal, so a plain ArticleBodyViewModel never equals one.
    if (!(o instanceof ArticleBodyViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ArticleBodyViewModel_ that = (ArticleBodyViewModel_) o;
    // Listeners are compared by presence only: two models with different bound listeners still
    // count as equal.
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
    // Null-safe comparison: two null bodies are equal.
    if (body != null ? !body.equals(that.body) : that.body != null) {
      return false;
    }
    if (width != that.width) {
      return false;
    }
    if (height != that.height) {
      return false;
    }
    if (bgColor != that.bgColor) {
      return false;
    }
    // Bundle does not override equals, so this compares bundle instances; two models holding
    // different bundles differ even when the contents match, which also holds for a clone and its
    // source.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    // visible is not compared, so models that differ only in that flag are equal here.
    if (expandOnLoad != that.expandOnLoad) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field with the usual 31 multiplier; each listener term adds 1 or 0,
    // so a running value r becomes 31r+1 when the listener is set and 31r when it is not.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (body != null ? body.hashCode() : 0);
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + bgColor;
    // Bundle.hashCode is the identity hash, which matches the instance comparison in equals.
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    result = 31 * result + (expandOnLoad ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's fields and then appends the parent's toString; the listeners and the
    // visible flag are left out.
    return "ArticleBodyViewModel_{" +
        "body=" + body +
        ", width=" + width +
        ", height=" + height +
        ", bgColor=" + bgColor +
        ", viewStateBundle=" + viewStateBundle +
        ", expandOnLoad=" + expandOnLoad +
        "}" + super.toString();
  }
}
