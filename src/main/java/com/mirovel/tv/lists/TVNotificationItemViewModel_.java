/*
 * Builds the list-row model for one TV notification: chainable setters fill fields declared in
 * TVNotificationItemViewModel, and equals and hashCode sum up that state so Epoxy can diff rows
 * and spot changes. Each setter that writes a field here calls onMutation first. addTo records the
 * model through addWithDebugValidation, and handlePreBind and handlePostBind then check that the
 * state has not changed since it was added or during the bind. Optional bound and unbound
 * listeners run after a bind and after the parent's unbind. Setters that only delegate to the
 * parent return this type, so a chain keeps the narrower type.
 */
package com.mirovel.tv.lists;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.details.programs.EventDateViewModel;

import java.util.List;

import org.joda.time.DateTime;

public class TVNotificationItemViewModel_ extends TVNotificationItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callback run from handlePostBind after each bind; equals and hashCode only look at
   * whether it is set, not at which instance it holds.
   */
  private OnModelBoundListener<TVNotificationItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TVNotificationItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Takes part in equals and hashCode only through whether it is null.
   */
  private OnModelVisibilityStateChangedListener<TVNotificationItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TVNotificationItemViewModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent's addTo runs first, and addWithDebugValidation then remembers the state the model
    // had when added, which the bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Compares the current state with the one recorded at addTo; a change made after adding is
    // reported with this message, and position names the row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object,
      final int position) {
    // The listener runs before the second check, so a listener that mutates the model is caught by
    // the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The parent unbinds first, so the listener sees the holder after that cleanup.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public TVNotificationItemViewModel_ highlight(String highlight) {
    // Each setter calls onMutation before assigning, so a change after the model was added is
    // reported instead of silently drifting from the state that was diffed.
    onMutation();
    this.highlight = highlight;
    return this;
  }

  /**
   * Program id
   */
  public TVNotificationItemViewModel_ programId(String programId) {
    onMutation();
    this.programId = programId;
    return this;
  }

  /**
   * Program name
   */
  public TVNotificationItemViewModel_ programName(String programName) {
    onMutation();
    this.programName = programName;
    return this;
  }

  /**
   * Movie ID
   */
  public TVNotificationItemViewModel_ movieId(String movieId) {
    onMutation();
    this.movieId = movieId;
    return this;
  }

  /**
   * Channel ID
   */
  public TVNotificationItemViewModel_ channelId(String channelId) {
    onMutation();
    this.channelId = channelId;
    return this;
  }

  /**
   * Channel name
   */
  public TVNotificationItemViewModel_ channelName(String channelName) {
    onMutation();
    this.channelName = channelName;
    return this;
  }

  /**
   * Program's start date
   */
  public TVNotificationItemViewModel_ start(DateTime start) {
    onMutation();
    this.start = start;
    return this;
  }

  /**
   * Program's start date text
   */
  public TVNotificationItemViewModel_ startText(String startText) {
    onMutation();
    this.startText = startText;
    return this;
  }

  /**
   * Detail layout res
   */
  @Override
  public TVNotificationItemViewModel_ detailLayout(int detailLayout) {
    // The value is kept in the field that detailLayout() below reads and is also handed to the
    // parent's own setter.
    onMutation();
    this.detailLayout = detailLayout;
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public int detailLayout() {
    return detailLayout;
  }

  /**
   * Event reminder
   */
  public TVNotificationItemViewModel_ reminder(boolean reminder) {
    onMutation();
    this.reminder = reminder;
    return this;
  }

  public TVNotificationItemViewModel_ pos(int pos) {
    onMutation();
    this.pos = pos;
    return this;
  }

  public TVNotificationItemViewModel_ goaZone(String goaZone) {
    onMutation();
    this.goaZone = goaZone;
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ eventItems(List<EventDateViewModel> eventItems) {
    // No onMutation call here; the write goes through the parent's setter, and this override only
    // narrows the return type.
    super.eventItems(eventItems);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  /**
   * Each id overload only narrows the return type of the parent's version, so chained calls stay
   * on this class.
   */
  @Override
  public TVNotificationItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TVNotificationItemViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Two rows are equal only when the parent's equals passes, the four listeners are set or unset
   * alike, and every field below matches, with null equal only to null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TVNotificationItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TVNotificationItemViewModel_ that = (TVNotificationItemViewModel_) o;
    // Listeners are compared by presence only, so two models with different bound listeners still
    // count as equal when both have one.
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
    if (highlight != null ? !highlight.equals(that.highlight) : that.highlight != null) {
      return false;
    }
    if (programId != null ? !programId.equals(that.programId) : that.programId != null) {
      return false;
    }
    if (programName != null ? !programName.equals(that.programName) : that.programName != null) {
      return false;
    }
    if (movieId != null ? !movieId.equals(that.movieId) : that.movieId != null) {
      return false;
    }
    if (channelId != null ? !channelId.equals(that.channelId) : that.channelId != null) {
      return false;
    }
    if (channelName != null ? !channelName.equals(that.channelName) : that.channelName != null) {
      return false;
    }
    if (start != null ? !start.equals(that.start) : that.start != null) {
      return false;
    }
    if (startText != null ? !startText.equals(that.startText) : that.startText != null) {
      return false;
    }
    // detailLayout, reminder and pos are primitives and are compared directly.
    if (detailLayout != that.detailLayout) {
      return false;
    }
    if (reminder != that.reminder) {
      return false;
    }
    if (pos != that.pos) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    // viewStateBundle comes from the parent class and is part of the row's identity here too.
    if (viewStateBundle != null ? !viewStateBundle.equals(that.viewStateBundle) : that.viewStateBundle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals, in the same order, each step being result = 31 * result +
    // term; with super.hashCode() 7 and only the bound listener set, the first two steps give
    // 31*7+1 = 218 and then 31*218+0 = 6758.
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching the presence-only comparison in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (highlight != null ? highlight.hashCode() : 0);
    result = 31 * result + (programId != null ? programId.hashCode() : 0);
    result = 31 * result + (programName != null ? programName.hashCode() : 0);
    result = 31 * result + (movieId != null ? movieId.hashCode() : 0);
    result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
    result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
    result = 31 * result + (start != null ? start.hashCode() : 0);
    result = 31 * result + (startText != null ? startText.hashCode() : 0);
    result = 31 * result + detailLayout;
    // reminder adds 1 or 0; int overflow wraps, and the result stays deterministic.
    result = 31 * result + (reminder ? 1 : 0);
    result = 31 * result + pos;
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (viewStateBundle != null ? viewStateBundle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's fields and then appends the parent's toString; the listeners are left
    // out.
    return "TVNotificationItemViewModel_{" +
        "highlight=" + highlight +
        ", programId=" + programId +
        ", programName=" + programName +
        ", movieId=" + movieId +
        ", channelId=" + channelId +
        ", channelName=" + channelName +
        ", start=" + start +
        ", startText=" + startText +
        ", detailLayout=" + detailLayout +
        ", reminder=" + reminder +
        ", pos=" + pos +
        ", goaZone=" + goaZone +
        ", viewStateBundle=" + viewStateBundle +
        "}" + super.toString();
  }
}
