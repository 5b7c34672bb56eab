/*
 * Extends the article model with Epoxy's GeneratedModel hooks. Each content setter calls
 * onMutation() before writing, so Epoxy can reject a change made after the model was added to a
 * controller. addTo registers the model, and the pre-bind and post-bind hooks check that its state
 * has not changed since then. Bind and unbind listeners are called around binding when they are
 * set. equals and hashCode cover the content fields and whether each listener is present, while
 * the remaining overrides only narrow return types so chained calls keep this type.
 */
package com.mirovel.tv.lists;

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
import com.mirovel.tv.goads.GoaLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticleItemViewModel_ extends com.mirovel.tv.lists.ArticleItemViewModel implements GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>{
  /**
   * The four listener fields count in equals and hashCode only by whether they are set, not by
   * which instance they hold.
   */
  private OnModelBoundListener<ArticleItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ArticleItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ArticleItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ArticleItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the debug validation takes the model's current state as the
    // baseline for later checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
    // Checks before binding that no setter changed the model since addTo; the position only goes
    // into the error text.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the second check, so a change made during bind() or by the
    // listener itself is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind clears the cover first, so the unbound listener sees a model whose
    // coverImage is empty.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ArticleItemViewModel_ title(String title) {
    // onMutation is called before the write, as in every content setter here. The value also goes
    // to super.title so the base class holds the same title.
    onMutation();
    this.title=title;
    super.title(title);
    return this;
  }

  @Override
  public String title() {
    return title;
  }

  public ArticleItemViewModel_ lead(String lead) {
    onMutation();
    this.lead=lead;
    return this;
  }

  public ArticleItemViewModel_ body(String body) {
    onMutation();
    this.body=body;
    return this;
  }

  public String body() {
    return body;
  }

  public ArticleItemViewModel_ author(String author) {
    onMutation();
    this.author=author;
    return this;
  }

  public ArticleItemViewModel_ publishedAt(String publishedAt) {
    onMutation();
    this.publishedAt=publishedAt;
    return this;
  }

  public String publishedAt() {
    return publishedAt;
  }

  public ArticleItemViewModel_ coverUrl(String coverUrl) {
    onMutation();
    this.coverUrl=coverUrl;
    return this;
  }

  public ArticleItemViewModel_ showDetail(boolean showDetail) {
    onMutation();
    this.showDetail=showDetail;
    return this;
  }

  public ArticleItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone=goaZone;
    return this;
  }

  public ArticleItemViewModel_ goaTag(String goaTag) {
    onMutation();
    this.goaTag=goaTag;
    return this;
  }

  @Override
  public ArticleItemViewModel_ with(GoaLoader goaLoader, Picasso pic, DisplayMetrics displayMetrics, Context context) {
    // Overrides like this one return this as ArticleItemViewModel_, so chains such as clone() and
    // fromJsonAndLayout() stay typed; they make no onMutation call of their own.
    super.with(goaLoader, pic, displayMetrics, context);
    return this;
  }

  @Override
  public ArticleItemViewModel_ relatedItems(List<? extends ItemViewModel> updatedItems) {
    super.relatedItems(updatedItems);
    return this;
  }

  @Override
  public ArticleItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public ArticleItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public ArticleItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public ArticleItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public ArticleItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ArticleItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ArticleItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ArticleItemViewModel_ id(CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public ArticleItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ArticleItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ArticleItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ArticleItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact model type, then leaves the base fields to super.equals before comparing
    // this class's fields.
    if (!(o instanceof ArticleItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    ArticleItemViewModel_ that = (ArticleItemViewModel_) o;
    // Two models holding different bound listeners still compare equal here, as long as both have
    // one.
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
    // Each string matches when both are null or when String.equals holds.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (lead != null ? !lead.equals(that.lead) : that.lead != null) {
      return false;
    }
    if (body != null ? !body.equals(that.body) : that.body != null) {
      return false;
    }
    if (author != null ? !author.equals(that.author) : that.author != null) {
      return false;
    }
    if (publishedAt != null ? !publishedAt.equals(that.publishedAt) : that.publishedAt != null) {
      return false;
    }
    if (coverUrl != null ? !coverUrl.equals(that.coverUrl) : that.coverUrl != null) {
      return false;
    }
    if (showDetail != that.showDetail) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    if (goaTag != null ? !goaTag.equals(that.goaTag) : that.goaTag != null) {
      return false;
    }
    // viewStateBundle comes from the base class and is compared the same way as the strings.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields as equals, in the same order, multiplying by 31 at each step. A null
    // value adds 0, and a set listener or a true flag adds 1. Example: from a base of 7 with only
    // the bound listener set, the first step gives 31*7+1=218, and the next, unset listener gives
    // 31*218=6758.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (lead != null ? lead.hashCode() : 0);
    result = 31 * result + (body != null ? body.hashCode() : 0);
    result = 31 * result + (author != null ? author.hashCode() : 0);
    result = 31 * result + (publishedAt != null ? publishedAt.hashCode() : 0);
    result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
    result = 31 * result + (showDetail ? 1 : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (goaTag != null ? goaTag.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the content fields, then appends the base toString, which prints the multi-line
    // ArticleItemViewModel summary.
    return "ArticleItemViewModel_{" +
        "title=" + title +
        ", lead=" + lead +
        ", body=" + body +
        ", author=" + author +
        ", publishedAt=" + publishedAt +
        ", coverUrl=" + coverUrl +
        ", showDetail=" + showDetail +
        ", goaZone=" + goaZone +
        ", goaTag=" + goaTag +
        ", viewStateBundle=" + viewStateBundle +
        "}" + super.toString();
  }
}
