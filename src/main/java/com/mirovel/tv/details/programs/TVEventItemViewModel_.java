/*
 * An Epoxy-style generated model on top of `TVEventItemViewModel`. Its value setters call
 * `onMutation()` before assigning, so a change made after the model was added to a controller can
 * be detected. The bind hooks check that state did not change between adding and binding, or
 * during binding. Other overrides only narrow the return type to keep fluent chains typed.
 * `equals` and `hashCode` cover the displayed fields, which lets Epoxy's diffing decide whether a
 * row must be rebound.
 */
package com.mirovel.tv.details.programs;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

import java.util.List;

import org.joda.time.DateTime;

public class TVEventItemViewModel_ extends TVEventItemViewModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>
 {
  /**
   * These four listeners are optional. `equals` and `hashCode` compare only whether each one is
   * set, never the listener itself.
   */
  private OnModelBoundListener<TVEventItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TVEventItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TVEventItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TVEventItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public TVEventItemViewModel_() {
    super();
  }

  /**
   * After the normal add, debug validation records the model's state. The bind checks below
   * compare against that recorded state.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Fails if any setter changed the model after it was added to the controller and before this
   * bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      @NonNull final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener, if one is set, runs first. The check after it also catches changes that
   * the listener or `bind` made.
   */
  @Override
  public void handlePostBind(@NonNull final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The superclass unbind runs before the listener is told, so the listener sees an already
   * unbound holder.
   */
  @Override
  public void unbind(@NonNull DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Also calls the inherited fluent setter, which assigns the same field again. `onMutation()`
   * comes first, so the change is recorded before any value moves.
   */
  public TVEventItemViewModel_ title(String title) {
    onMutation();
    this.title = title;
    super.title(title);
    return this;
  }

  /**
   * Reads the field directly, giving the same value the parent's accessor would return.
   */
  @Override()
  public String title() {
    return this.title;
  }

  /**
   * Same pattern as every value setter here: record the mutation, assign, and return this subclass
   * for chaining.
   */
  public TVEventItemViewModel_ highlight(String highlight) {
    onMutation();
    this.highlight = highlight;
    return this;
  }

  public TVEventItemViewModel_ channelId(String channelId) {
    onMutation();
    this.channelId = channelId;
    return this;
  }

  public String channelId() {
    return this.channelId;
  }

  public TVEventItemViewModel_ channelName(String channelName) {
    onMutation();
    this.channelName = channelName;
    return this;
  }

  public TVEventItemViewModel_ shortDescr(String shortDescr) {
    onMutation();
    this.shortDescr = shortDescr;
    return this;
  }

  public TVEventItemViewModel_ descr(String descr) {
    onMutation();
    this.descr = descr;
    return this;
  }

  public TVEventItemViewModel_ ageInfo(String ageInfo) {
    onMutation();
    this.ageInfo = ageInfo;
    return this;
  }

  public TVEventItemViewModel_ movieId(String movieId) {
    onMutation();
    this.movieId = movieId;
    return this;
  }

  public TVEventItemViewModel_ episodeId(String episodeId) {
    onMutation();
    this.episodeId = episodeId;
    return this;
  }

  public TVEventItemViewModel_ start(DateTime start) {
    onMutation();
    this.start = start;
    return this;
  }

  public TVEventItemViewModel_ end(DateTime end) {
    onMutation();
    this.end = end;
    return this;
  }

  public TVEventItemViewModel_ startText(String startText) {
    onMutation();
    this.startText = startText;
    return this;
  }

  /**
   * Like `title`, this also goes through the parent's generated setter after assigning the field.
   */
  public TVEventItemViewModel_ detailLayout(int detailLayout) {
    onMutation();
    this.detailLayout = detailLayout;
    super.detailLayout(detailLayout);
    return this;
  }

  @Override()
  public int detailLayout() {
    return this.detailLayout;
  }

  public TVEventItemViewModel_ reminder(boolean reminder) {
    onMutation();
    this.reminder = reminder;
    return this;
  }

  public TVEventItemViewModel_ progressPercent(float progressPercent) {
    onMutation();
    this.progressPercent = progressPercent;
    return this;
  }

  public TVEventItemViewModel_ pos(int pos) {
    onMutation();
    this.pos = pos;
    return this;
  }

  /**
   * `goaZone` comes from the superclass but is set here with a mutation check, and it takes part
   * in `equals` and `hashCode`.
   */
  public TVEventItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }


  /**
   * Unlike the value setters, this one calls no `onMutation()`. `eventItems` is also absent from
   * `equals` and `hashCode`, so replacing the list does not by itself make Epoxy see a changed
   * model.
   */
  @Override
  public TVEventItemViewModel_ eventItems(List<EventDateViewModel> eventItems) {
    super.eventItems(eventItems);
    return this;
  }


  /**
   * This override and the ones after it delegate unchanged and only return
   * `TVEventItemViewModel_`, so builder chains such as `fromJson`'s keep the subclass type.
   */
  @Override
  public TVEventItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }


  @Override
  public TVEventItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }


  @Override
  public TVEventItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public TVEventItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TVEventItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TVEventItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TVEventItemViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TVEventItemViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TVEventItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TVEventItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TVEventItemViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Beyond the superclass check, fields are compared one by one with null-aware `equals`.
   * `progressPercent` uses `Float.compare`, so NaN equals NaN, while 0.0f and -0.0f count as
   * different.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TVEventItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TVEventItemViewModel_ that = (TVEventItemViewModel_) o;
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
    if (highlight != null ? !highlight.equals(that.highlight) : that.highlight != null) {
      return false;
    }
    if (channelId != null ? !channelId.equals(that.channelId) : that.channelId != null) {
      return false;
    }
    if (channelName != null ? !channelName.equals(that.channelName) : that.channelName != null) {
      return false;
    }
    if (shortDescr != null ? !shortDescr.equals(that.shortDescr) : that.shortDescr != null) {
      return false;
    }
    if (descr != null ? !descr.equals(that.descr) : that.descr != null) {
      return false;
    }
    if (ageInfo != null ? !ageInfo.equals(that.ageInfo) : that.ageInfo != null) {
      return false;
    }
    if (movieId != null ? !movieId.equals(that.movieId) : that.movieId != null) {
      return false;
    }
    if (episodeId != null ? !episodeId.equals(that.episodeId) : that.episodeId != null) {
      return false;
    }
    if (start != null ? !start.equals(that.start) : that.start != null) {
      return false;
    }
    if (end != null ? !end.equals(that.end) : that.end != null) {
      return false;
    }
    if (startText != null ? !startText.equals(that.startText) : that.startText != null) {
      return false;
    }
    if (detailLayout != that.detailLayout) {
      return false;
    }
    if (reminder != that.reminder) {
      return false;
    }
    if (Float.compare(that.progressPercent, progressPercent) != 0) {
      return false;
    }
    if (pos != that.pos) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // The inherited view-state bundle counts too, so two rows with different saved state are not
    // equal.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  /**
   * Mixes the same fields in the same order as `equals`, each step multiplying by 31. For a
   * progress of 0.5f the term added is `Float.floatToIntBits(0.5f)`, which is 1056964608. Zero
   * progress adds 0, and because -0.0f == +0.0f in Java, -0.0f adds 0 as well.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (highlight != null ? highlight.hashCode() : 0);
    result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
    result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
    result = 31 * result + (shortDescr != null ? shortDescr.hashCode() : 0);
    result = 31 * result + (descr != null ? descr.hashCode() : 0);
    result = 31 * result + (ageInfo != null ? ageInfo.hashCode() : 0);
    result = 31 * result + (movieId != null ? movieId.hashCode() : 0);
    result = 31 * result + (episodeId != null ? episodeId.hashCode() : 0);
    result = 31 * result + (start != null ? start.hashCode() : 0);
    result = 31 * result + (end != null ? end.hashCode() : 0);
    result = 31 * result + (startText != null ? startText.hashCode() : 0);
    result = 31 * result + detailLayout;
    result = 31 * result + (reminder ? 1 : 0);
    result = 31 * result + (progressPercent != +0.0f ? Float.floatToIntBits(progressPercent) : 0);
    result = 31 * result + pos;
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  /**
   * Lists this class's fields first, then appends the superclass string after the closing brace.
   */
  @Override
  public String toString() {
    return "TVEventItemViewModel_{" +
        "title=" + title +
        ", highlight=" + highlight +
        ", channelId=" + channelId +
        ", channelName=" + channelName +
        ", shortDescr=" + shortDescr +
        ", descr=" + descr +
        ", ageInfo=" + ageInfo +
        ", movieId=" + movieId +
        ", episodeId=" + episodeId +
        ", start=" + start +
        ", end=" + end +
        ", startText=" + startText +
        ", detailLayout=" + detailLayout +
        ", reminder=" + reminder +
        ", progressPercent=" + progressPercent +
        ", pos=" + pos +
        ", goaZone=" + goaZone +
        ", viewStateBundle=" + viewStateBundle +
        "}" + super.toString();
  }

}
