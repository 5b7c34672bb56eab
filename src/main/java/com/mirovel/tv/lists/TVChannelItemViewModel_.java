/*
 * Epoxy data-binding model for one TV channel row, adding chained setters, bind and unbind
 * listener hooks, and value equality on top of TVChannelItemViewModel. Each setter declared here
 * calls onMutation before it stores its field. The overrides of inherited setters only narrow the
 * return type, so a chained call keeps this type. addTo records the model's state, and the
 * pre-bind and post-bind hooks check that state again, so equals and hashCode must cover every
 * field that affects rendering. Of the four listener fields, only the bound and unbound listeners
 * are invoked in this class.
 */
package com.mirovel.tv.lists;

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
import com.mirovel.tv.details.programs.TVEventItemViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.joda.time.DateTime;

public class TVChannelItemViewModel_ extends TVChannelItemViewModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callback run after each bind. equals and hashCode use only whether it is set, not
   * which instance it is, and the same holds for the other three listener fields.
   */
  private OnModelBoundListener<TVChannelItemViewModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TVChannelItemViewModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TVChannelItemViewModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TVChannelItemViewModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo attaches the model first. addWithDebugValidation then records the current
    // hashCode, which is the baseline that the validateStateHasNotChangedSinceAdded checks in the
    // bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Compares the current hashCode with the one recorded in addTo. A setter called after the
    // model was added changes the hash and fails this check with the message given here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    // The listener runs before the validation below, so a listener that mutates the model is
    // reported as a change made during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
        onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    // The parent's unbind runs before the listener is told, so the listener sees the holder after
    // the parent has finished with it.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
        onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public TVChannelItemViewModel_ channelName(String channelName) {
    // onMutation comes before the assignment, so Epoxy's validation can flag the change while the
    // model still holds its old value. Every setter below uses the same order and returns this for
    // chaining.
    onMutation();
    this.channelName = channelName;
    return this;
  }

  public String channelName(  ) {
    return channelName;
  }

  public TVChannelItemViewModel_ logoUrl(String logoUrl) {
    onMutation();
    this.logoUrl = logoUrl;
    return this;
  }

  public TVChannelItemViewModel_ programName(String programName) {
    onMutation();
    this.programName = programName;
    return this;
  }

  public TVChannelItemViewModel_ startTime(String startTime) {
    onMutation();
    this.startTime = startTime;
    return this;
  }

  /**
   * Stored as given, with no clamping to a range. equals compares it with Float.compare, so NaN
   * equals NaN and 0.0f differs from -0.0f.
   */
  public TVChannelItemViewModel_ progressPercent(float progressPercent) {
    onMutation();
    this.progressPercent = progressPercent;
    return this;
  }

  public TVChannelItemViewModel_ duration(long duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public TVChannelItemViewModel_ programNext(String programNext) {
    onMutation();
    this.programNext = programNext;
    return this;
  }

  public TVChannelItemViewModel_ programAfterNext(String programAfterNext) {
    onMutation();
    this.programAfterNext = programAfterNext;
    return this;
  }

  public TVChannelItemViewModel_ modelReady(boolean modelReady) {
    onMutation();
    this.modelReady = modelReady;
    return this;
  }

  public boolean modelReady(  ) {
    return modelReady;
  }

  public TVChannelItemViewModel_ showProgramsFrom(DateTime showProgramsFrom) {
    onMutation();
    this.showProgramsFrom = showProgramsFrom;
    return this;
  }

  public TVChannelItemViewModel_ liked(boolean liked) {
    onMutation();
    this.liked = liked;
    return this;
  }

  public TVChannelItemViewModel_ order(int order) {
    onMutation();
    this.order = order;
    return this;
  }

  public int order(  ) {
    return order;
  }

  public TVChannelItemViewModel_ reorderable(boolean reorderable) {
    onMutation();
    this.reorderable = reorderable;
    return this;
  }

  @Override
  public TVChannelItemViewModel_ programItems(List<TVEventItemViewModel> programItems) {
    // Delegates unchanged and returns this type, so a chain such as uid(x).channelName(y) keeps
    // compiling. No onMutation call is made in these overrides.
    super.programItems(programItems);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ with(Picasso picasso, Context context) {
    super.with(picasso, context);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ finalizeTVChannelItemModel() {
    super.finalizeTVChannelItemModel();
    return this;
  }

  @Override
  public TVChannelItemViewModel_ uid(String uid) {
    super.uid(uid);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ title(String title) {
    super.title(title);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ layoutRes(int layoutRes) {
    super.layoutRes(layoutRes);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ callbacks(EpoxyControllerCallbacks callbacks) {
    super.callbacks(callbacks);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ detailLayout(int detailLayout) {
    super.detailLayout(detailLayout);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ id(long id) {
    // Each id overload forwards its key or keys to the parent unchanged and only narrows the
    // return type.
    super.id(id);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TVChannelItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TVChannelItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TVChannelItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    TVChannelItemViewModel_ that = (TVChannelItemViewModel_) o;
    // Listeners count only by presence, so replacing one listener with another does not make two
    // models unequal.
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
    if (channelName != null ? !channelName.equals(that.channelName) : that.channelName != null) {
      return false;
    }
    if (logoUrl != null ? !logoUrl.equals(that.logoUrl) : that.logoUrl != null) {
      return false;
    }
    if (programName != null ? !programName.equals(that.programName) : that.programName != null) {
      return false;
    }
    if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null) {
      return false;
    }
    if (Float.compare(that.progressPercent, progressPercent) != 0) {
      return false;
    }
    if (duration != that.duration) {
      return false;
    }
    if (programNext != null ? !programNext.equals(that.programNext) : that.programNext != null) {
      return false;
    }
    if (programAfterNext != null ? !programAfterNext.equals(that.programAfterNext) : that.programAfterNext != null) {
      return false;
    }
    if (modelReady != that.modelReady) {
      return false;
    }
    if (showProgramsFrom != null ? !showProgramsFrom.equals(that.showProgramsFrom) : that.showProgramsFrom != null) {
      return false;
    }
    // lat, lng, distance and goaZone have no setters in this class, yet they still take part in
    // equality. A change made to them through the parent therefore also makes models differ.
    if (Float.compare(that.lat, lat) != 0) {
      return false;
    }
    if (Float.compare(that.lng, lng) != 0) {
      return false;
    }
    if (Float.compare(that.distance, distance) != 0) {
      return false;
    }
    if (liked != that.liked) {
      return false;
    }
    if (goaZone != null ? !goaZone.equals(that.goaZone) : that.goaZone != null) {
      return false;
    }
    if (order != that.order) {
      return false;
    }
    return reorderable == that.reorderable;
  }

  @Override
  public int hashCode() {
    // Mixes the parent hash with each field, in the same order as equals, multiplying by 31 at
    // each step. Every field that equals compares feeds in here, so equal models get equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
    result = 31 * result + (logoUrl != null ? logoUrl.hashCode() : 0);
    result = 31 * result + (programName != null ? programName.hashCode() : 0);
    result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
    // Both +0.0f and -0.0f hash to 0 even though equals tells them apart. Unequal models may share
    // a hash, so this is consistent.
    result = 31 * result + (progressPercent != +0.0f ? Float.floatToIntBits(progressPercent) : 0);
    // Folds the two 32-bit halves of the long into one int. For example, a duration of 5 gives 5,
    // and 1L<<32 gives 1.
    result = 31 * result + (int) (duration ^ (duration >>> 32));
    result = 31 * result + (programNext != null ? programNext.hashCode() : 0);
    result = 31 * result + (programAfterNext != null ? programAfterNext.hashCode() : 0);
    result = 31 * result + (modelReady ? 1 : 0);
    result = 31 * result + (showProgramsFrom != null ? showProgramsFrom.hashCode() : 0);
    result = 31 * result + (lat != +0.0f ? Float.floatToIntBits(lat) : 0);
    result = 31 * result + (lng != +0.0f ? Float.floatToIntBits(lng) : 0);
    result = 31 * result + (distance != +0.0f ? Float.floatToIntBits(distance) : 0);
    result = 31 * result + (liked ? 1 : 0);
    result = 31 * result + (goaZone != null ? goaZone.hashCode() : 0);
    result = 31 * result + (int) order;
    result = 31 * result + (reorderable ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the channel fields, then appends the parent's own text. Listener fields are left out.
    return "TVChannelItemViewModel_{" +
        "channelName=" + channelName +
        ", logoUrl=" + logoUrl +
        ", programName=" + programName +
        ", startTime=" + startTime +
        ", progressPercent=" + progressPercent +
        ", duration=" + duration +
        ", programNext=" + programNext +
        ", programAfterNext=" + programAfterNext +
        ", modelReady=" + modelReady +
        ", showProgramsFrom=" + showProgramsFrom +
        ", lat=" + lat +
        ", lng=" + lng +
        ", distance=" + distance +
        ", liked=" + liked +
        ", goaZone=" + goaZone +
        ", order=" + order +
        ", reorderable=" + reorderable +
        "}" + super.toString();
  }
}
