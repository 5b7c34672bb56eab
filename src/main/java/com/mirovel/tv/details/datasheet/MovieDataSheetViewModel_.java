/*
 * A display model for a movie data sheet that extends MovieDataSheetViewModel with chainable
 * setters, bind and unbind hooks and value equality. Each own setter calls onMutation before
 * assigning a field, and the other setters delegate to the superclass and return this so calls can
 * be chained. The expected order is to set fields, add the model with addTo, and then let the
 * controller bind it. handlePreBind and handlePostBind check that the model has not changed since
 * it was added, and equals and hashCode decide whether two models hold the same content.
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
import com.google.gson.JsonObject;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.lists.ArticleItemViewModel;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

public class MovieDataSheetViewModel_ extends MovieDataSheetViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Of the four listener fields, only the bound and unbound ones are invoked here, and nothing
   * here assigns any of them; equals and hashCode look only at whether each one is null.
   */
  private OnModelBoundListener<MovieDataSheetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MovieDataSheetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MovieDataSheetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MovieDataSheetViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MovieDataSheetViewModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, then addWithDebugValidation runs the extra debug checks
    // for that controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Runs before the holder is bound, so a field changed between addTo and binding fails here
    // with this message rather than going unnoticed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The superclass unbinds first, so the unbound listener always sees a holder that has already
    // been released.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public MovieDataSheetViewModel_ originalTitle(String originalTitle) {
    // Each own setter calls onMutation before the assignment so the base class can see the change,
    // for example after the model has been added to a controller; the fields are set only after
    // that call returns.
    onMutation();
    this.originalTitle = originalTitle;
    return this;
  }

  public MovieDataSheetViewModel_ description(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  public MovieDataSheetViewModel_ info(String info) {
    onMutation();
    this.info = info;
    return this;
  }

  public MovieDataSheetViewModel_ length(int length) {
    onMutation();
    this.length = length;
    return this;
  }

  public MovieDataSheetViewModel_ coverUrl(String coverUrl) {
    onMutation();
    this.coverUrl = coverUrl;
    return this;
  }

  public MovieDataSheetViewModel_ imbdId(int imbdId) {
    onMutation();
    this.imbdId = imbdId;
    return this;
  }

  public MovieDataSheetViewModel_ averageVote(float averageVote) {
    onMutation();
    this.averageVote = averageVote;
    return this;
  }

  public MovieDataSheetViewModel_ voteCount(int voteCount) {
    onMutation();
    this.voteCount = voteCount;
    return this;
  }

  public MovieDataSheetViewModel_ hasMovieEvents(boolean hasMovieEvents) {
    onMutation();
    this.hasMovieEvents = hasMovieEvents;
    return this;
  }

  public MovieDataSheetViewModel_ hasTVEvents(boolean hasTVEvents) {
    onMutation();
    this.hasTVEvents = hasTVEvents;
    return this;
  }

  public MovieDataSheetViewModel_ hasEpisodes(boolean hasEpisodes) {
    onMutation();
    this.hasEpisodes = hasEpisodes;
    return this;
  }

  public MovieDataSheetViewModel_ episodeDescr(String episodeDescr) {
    onMutation();
    this.episodeDescr = episodeDescr;
    return this;
  }

  public MovieDataSheetViewModel_ modelReady(boolean modelReady) {
    onMutation();
    this.modelReady = modelReady;
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ movieEvents(List<MovieScreeningViewModel> movieEvents) {
    // These overrides, down to hide(), only call the superclass method and return this typed as
    // MovieDataSheetViewModel_ so chains keep the subclass type. movieEvents, tvEvents, webUrls,
    // articles, credits, comments, rawObject, uid, title, layoutRes, callbacks and detailLayout
    // are not compared in this class and affect equality only through super.equals.
    super.movieEvents(movieEvents);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ tvEvents(List<TVScreeningViewModel> tvEvents) {
    super.tvEvents(tvEvents);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ webUrls(List<WebUrlItemViewModel> webUrls) {
    super.webUrls(webUrls);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ articles(List<ArticleItemViewModel> articles) {
    super.articles(articles);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ credits(List<CreditItemViewModel> credits) {
    super.credits(credits);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ comments(List<ItemViewModel> comments) {
    super.comments(comments);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ rawObject(JsonObject rawObject) {
    super.rawObject(rawObject);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MovieDataSheetViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MovieDataSheetViewModel_)) return false;
    // The superclass comparison runs first, so any difference in inherited state returns false
    // before this class's own fields are checked.
    if (!super.equals(o)) return false;

    MovieDataSheetViewModel_ that = (MovieDataSheetViewModel_) o;

    // Listeners are compared only by being set or unset, so two models with different
    // bound-listener instances but identical data are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (originalTitle != null ? !originalTitle.equals(that.originalTitle) : that.originalTitle != null) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    if (length != that.length) return false;
    if (coverUrl != null ? !coverUrl.equals(that.coverUrl) : that.coverUrl != null) return false;
    if (imbdId != that.imbdId) return false;
    // Float.compare is used instead of == so that NaN equals NaN and +0.0f differs from -0.0f.
    if (Float.compare(that.averageVote, averageVote) != 0) return false;
    if (voteCount != that.voteCount) return false;
    if (hasMovieEvents != that.hasMovieEvents) return false;
    if (hasTVEvents != that.hasTVEvents) return false;
    if (hasEpisodes != that.hasEpisodes) return false;
    if (episodeDescr != null ? !episodeDescr.equals(that.episodeDescr) : that.episodeDescr != null) return false;
    if (modelReady != that.modelReady) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash and folds in each field with the factor 31, in the same
    // field order as equals, so equal models always produce equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (originalTitle != null ? originalTitle.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + length;
    result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
    result = 31 * result + imbdId;
    // Because != compares numerically, both +0.0f and -0.0f add 0. A vote of 7.5f adds
    // Float.floatToIntBits(7.5f), and every NaN maps to the same canonical bits, which matches
    // Float.compare treating NaN as equal.
    result = 31 * result + (averageVote != +0.0f ? Float.floatToIntBits(averageVote) : 0);
    result = 31 * result + voteCount;
    result = 31 * result + (hasMovieEvents ? 1 : 0);
    result = 31 * result + (hasTVEvents ? 1 : 0);
    result = 31 * result + (hasEpisodes ? 1 : 0);
    result = 31 * result + (episodeDescr != null ? episodeDescr.hashCode() : 0);
    result = 31 * result + (modelReady ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's own fields inside the braces, then appends the superclass string directly
    // after the closing brace.
    return "MovieDataSheetViewModel_{"
        + "originalTitle=" + originalTitle
        + ", description=" + description
        + ", info=" + info
        + ", length=" + length
        + ", coverUrl=" + coverUrl
        + ", imbdId=" + imbdId
        + ", averageVote=" + averageVote
        + ", voteCount=" + voteCount
        + ", hasMovieEvents=" + hasMovieEvents
        + ", hasTVEvents=" + hasTVEvents
        + ", hasEpisodes=" + hasEpisodes
        + ", episodeDescr=" + episodeDescr
        + ", modelReady=" + modelReady
        + "}"
        + super.toString();
  }
}
