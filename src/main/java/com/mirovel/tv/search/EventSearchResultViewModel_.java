/*
 * Adds chainable setters, optional bind listeners and value equality to the event search result
 * model. Each data setter calls onMutation before writing its field, so Epoxy can reject changes
 * to a model already added to a controller. The setters return this so chains like the one in
 * fromJsonAndLayout work. equals and hashCode cover the displayed fields, goaZone and
 * viewStateBundle, which Epoxy uses to decide whether a row changed between builds. The bind hooks
 * run the optional listeners and recheck that the model was not changed while binding.
 */
package com.mirovel.tv.search;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import org.joda.time.DateTime;

public class EventSearchResultViewModel_ extends EventSearchResultViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>  {
  /**
   * Optional callbacks run from the bind and unbind hooks; equals and hashCode look only at
   * whether each one is set, not at which instance it is.
   */
  private OnModelBoundListener<EventSearchResultViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EventSearchResultViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EventSearchResultViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EventSearchResultViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public EventSearchResultViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state recorded when the model is added is what validateStateHasNotChangedSinceAdded
    // later compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
    // Fails fast if a setter ran between adding the model and binding it, for example a title
    // changed after the controller built its list.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change made by the listener is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EventSearchResultViewModel_ title(@Nullable String title) {
    // onMutation must come before the write so a change to an added model is caught before any
    // field differs.
    onMutation();
    this.title = title;
    // Title is also passed to the superclass setter; the other setters here only write the field.
    super.title(title);
    return this;
  }

  @Override
  @Nullable
  public String title() {
    return this.title;
  }

  public EventSearchResultViewModel_ subTitle(@Nullable String subTitle) {
    onMutation();
    this.subTitle = subTitle;
    return this;
  }

  @Nullable
  public String subTitle() {
    return this.subTitle;
  }

  public EventSearchResultViewModel_ descr(@Nullable String descr) {
    onMutation();
    this.descr = descr;
    return this;
  }

  public EventSearchResultViewModel_ placeName(@Nullable String placeName) {
    onMutation();
    this.placeName = placeName;
    return this;
  }

  @Nullable
  public String placeName() {
    return this.placeName;
  }

  public EventSearchResultViewModel_ dateTime(@Nullable DateTime dateTime) {
    onMutation();
    this.dateTime = dateTime;
    return this;
  }

  @Nullable
  public DateTime dateTime() {
    return this.dateTime;
  }

  public EventSearchResultViewModel_ dateText(@Nullable String dateText) {
    onMutation();
    this.dateText = dateText;
    return this;
  }

  public EventSearchResultViewModel_ coverUrl(@Nullable String coverUrl) {
    onMutation();
    this.coverUrl = coverUrl;
    return this;
  }

  public EventSearchResultViewModel_ targetId(@Nullable String targetId) {
    onMutation();
    this.targetId = targetId;
    return this;
  }

  /**
   * goaZone is an inherited field, but it still takes part in equals and hashCode.
   */
  public EventSearchResultViewModel_ goaZone(@Nullable String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  /**
   * This override and the ones after it only narrow the return type to this class, so a chain such
   * as id(...).uid(...).targetId(...) keeps access to the subclass setters.
   */
  @Override
  public EventSearchResultViewModel_ with(@NonNull Picasso instance, Context ctx) {
    super.with(instance, ctx);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ uid(@Nullable String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ callbacks(@Nullable EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ layout(@LayoutRes int res) {
    super.layout(res);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EventSearchResultViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EventSearchResultViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * coverImage, Picasso and the image target are left out, so two models that differ only in those
   * count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EventSearchResultViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EventSearchResultViewModel_ that = (EventSearchResultViewModel_) o;
    // Listeners are compared by presence only: two models with different bound listeners are still
    // equal.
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
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
      return false;
    }
    if (descr != null ? !descr.equals(that.descr) : that.descr != null) {
      return false;
    }
    if (placeName != null ? !placeName.equals(that.placeName) : that.placeName != null) {
      return false;
    }
    if (dateTime != null ? !dateTime.equals(that.dateTime) : that.dateTime != null) {
      return false;
    }
    if (dateText != null ? !dateText.equals(that.dateText) : that.dateText != null) {
      return false;
    }
    if (coverUrl != null ? !coverUrl.equals(that.coverUrl) : that.coverUrl != null) {
      return false;
    }
    if (targetId != null ? !targetId.equals(that.targetId) : that.targetId != null) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // viewStateBundle is included, so saved view state that differs makes the models unequal.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds a 0 or 1 presence flag, matching equals. For example, with super hash h
    // and only the bound listener set, the first two steps give 31 * (31 * h + 1) + 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (descr != null ? descr.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
    result = 31 * result + (dateText != null ? dateText.hashCode() : 0);
    result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
    result = 31 * result + (targetId != null ? targetId.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  /**
   * Appends the superclass string after this class's fields, so both descriptions appear in logs.
   */
  @Override
  public String toString() {
    return "EventSearchResultViewModel_{" +
        "title=" + title +
        ", subTitle=" + subTitle +
        ", descr=" + descr +
        ", placeName=" + placeName +
        ", dateTime=" + dateTime +
        ", dateText=" + dateText +
        ", coverUrl=" + coverUrl +
        ", targetId=" + targetId +
        ", goaZone=" + goaZone +
        ", viewStateBundle=" + viewStateBundle +
        "}" + super.toString();
  }
}
