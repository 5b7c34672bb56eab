/*
 * Describes one search-result row for an Epoxy list as a chainable model built on
 * SearchResultItemViewModel. Each field setter declared here calls onMutation() before storing its
 * value. addTo registers the model with debug validation, so the bind hooks can check that nothing
 * changed between adding the model, binding it and finishing the bind. Bound and unbound listeners
 * run around binding when they are set. equals and hashCode cover the row's text, date, cover,
 * target, attribute, zone and view-state fields, which Epoxy's diffing uses to decide whether a
 * row must be rebound.
 */
package com.mirovel.tv.search;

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

import org.joda.time.DateTime;

public class SearchResultItemViewModel_ extends SearchResultItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional hooks: handlePostBind calls the bound listener and unbind calls the unbound listener,
   * each only when it is non-null.
   */
  private OnModelBoundListener<SearchResultItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchResultItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchResultItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchResultItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first so the model is in the controller before addWithDebugValidation
    // records its state; both validate calls in the bind hooks compare against that recorded
    // state.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Runs before the view is bound; if a field that feeds hashCode changed after addTo, Epoxy
    // reports this message with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // The bound listener runs before the second validation, so a listener that mutates the model
    // during the bind is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The parent's unbind runs first, and the listener is told afterwards only if one is set.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SearchResultItemViewModel_ title(String title) {
    // onMutation comes first, so a change to a model already added to a controller is rejected
    // before any field changes. Unlike the other setters, title also passes the value on to the
    // parent's own title setter.
    onMutation();
    this.title = title;
    super.title(title);
    return this;
  }

  @Override
  public String title() {
    return title;
  }

  /**
   * Same pattern as title but without the parent call: guard, store, then return this for
   * chaining, e.g. new SearchResultItemViewModel_().title(t).subTitle(s).dateText(d).
   */
  public SearchResultItemViewModel_ subTitle(String subTitle) {
    onMutation();
    this.subTitle = subTitle;
    return this;
  }

  public SearchResultItemViewModel_ descr(String descr) {
    onMutation();
    this.descr = descr;
    return this;
  }

  public SearchResultItemViewModel_ placeName(String placeName) {
    onMutation();
    this.placeName = placeName;
    return this;
  }

  public SearchResultItemViewModel_ author(String author) {
    onMutation();
    this.author = author;
    return this;
  }

  /**
   * dateTime and dateText are separate fields and both take part in equals, so setting only one of
   * them still changes how the row compares.
   */
  public SearchResultItemViewModel_ dateTime(DateTime dateTime) {
    onMutation();
    this.dateTime = dateTime;
    return this;
  }

  public SearchResultItemViewModel_ dateText(String dateText) {
    onMutation();
    this.dateText = dateText;
    return this;
  }

  public SearchResultItemViewModel_ coverUrl(String coverUrl) {
    onMutation();
    this.coverUrl = coverUrl;
    return this;
  }

  public SearchResultItemViewModel_ targetId(String targetId) {
    onMutation();
    this.targetId = targetId;
    return this;
  }

  public SearchResultItemViewModel_ attributes(String attributes) {
    onMutation();
    this.attributes = attributes;
    return this;
  }

  public SearchResultItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  /**
   * These overrides only call the parent and return this. Narrowing the return type lets a chain
   * keep calling this class's setters after with, uid, id, layout, show or hide.
   */
  @Override
  public SearchResultItemViewModel_ with(Picasso picasso, Context context) {
    super.with(picasso, context);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ detailLayout(int uidRes) {
    super.detailLayout(uidRes);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchResultItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchResultItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchResultItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchResultItemViewModel_ that = (SearchResultItemViewModel_) o;
    // Listeners count only by presence. Two models with different listener instances but the same
    // data are equal, so a rebuild that creates fresh lambdas does not by itself force a rebind.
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
    // Every field uses the same null-aware test: both null counts as equal, exactly one null
    // fails, and otherwise the field's own equals decides.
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
    if (author != null ? !author.equals(that.author) : that.author != null) {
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
    if (attributes != null ? !attributes.equals(that.attributes) : that.attributes != null) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // viewStateBundle comes from the parent and is compared here too, so a different saved view
    // state makes two otherwise equal rows unequal.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the parent's hash and folds in each part as result = 31 * result + part.
    // Listener presence adds 1 or 0, and a null field adds 0. For example, with parent hash h and
    // only the bound listener set, the first listener step gives 31 * h + 1. The parts mirror
    // equals, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (descr != null ? descr.hashCode() : 0);
    result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
    result = 31 * result + (author != null ? author.hashCode() : 0);
    result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
    result = 31 * result + (dateText != null ? dateText.hashCode() : 0);
    result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
    result = 31 * result + (targetId != null ? targetId.hashCode() : 0);
    result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's fields and then appends the parent's own string, so the output holds two
    // brace groups.
    return "SearchResultItemViewModel_{"
        + "title=" + title
        + ", subTitle=" + subTitle
        + ", descr=" + descr
        + ", placeName=" + placeName
        + ", author=" + author
        + ", dateTime=" + dateTime
        + ", dateText=" + dateText
        + ", coverUrl=" + coverUrl
        + ", targetId=" + targetId
        + ", attributes=" + attributes
        + ", goaZone=" + goaZone
        + ", viewStateBundle=" + viewStateBundle
        + "}"
        + super.toString();
  }
}
