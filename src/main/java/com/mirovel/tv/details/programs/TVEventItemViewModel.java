/*
 * A list-row model for one scheduled TV event. `fromJson` builds it from a JSON object into the
 * generated subclass `TVEventItemViewModel_`. `bind` and `setDataBindingVariables` put it on a
 * data-binding layout. `writeToParcel` and the `Parcel` constructor carry it between components,
 * `toNotificationEntity` turns it into a stored reminder, and `compareTo` orders rows by start
 * time. The parcel constructor reads fields in exactly the order `writeToParcel` writes them,
 * after the superclass part, so the two must always be edited together.
 */
package com.mirovel.tv.details.programs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.databinding.ModelListItemTvEventBinding;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.mirovel.tv.lists.HasReminder;
import com.mirovel.tv.lists.data.entity.TVNotificationEntity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@Getter
@Setter
@Accessors(fluent = true)
public class TVEventItemViewModel extends ItemWithGoaCellViewModel implements
    Parcelable, HasReminder, Comparable<EpoxyModel> {

  /**
   * Required by `Parcelable`; it rebuilds each instance through the protected `Parcel`
   * constructor, so it depends on that constructor's read order.
   */
  public static final Creator<TVEventItemViewModel> CREATOR = new Creator<TVEventItemViewModel>() {
    @Override
    public TVEventItemViewModel createFromParcel(Parcel source) {
      return new TVEventItemViewModel(source);
    }

    @Override
    public TVEventItemViewModel[] newArray(int size) {
      return new TVEventItemViewModel[size];
    }
  };
  public String title;
  public String highlight;
  public String channelId;
  public String channelName;
  public String shortDescr;
  public String descr;
  public String ageInfo;
  public String movieId;
  public String episodeId;
  public DateTime start;
  public DateTime end;
  public String startText;
  public boolean reminder;
  public int detailLayout;
  public float progressPercent;
  public int pos;
  /**
   * Starts as an empty list for models built in code. After unparceling it holds whatever list
   * `createTypedArrayList` produced.
   */
  private List<EventDateViewModel> eventItems = Lists.newArrayList();

  public TVEventItemViewModel() {
    super();
  }

  /**
   * The superclass part comes first, because `writeToParcel` calls `super.writeToParcel` before
   * writing anything else. Each read below must match the write at the same position, or every
   * later field is read from the wrong bytes.
   */
  protected TVEventItemViewModel(Parcel in) {
    super(in);
    title = in.readString();
    channelId = in.readString();
    channelName = in.readString();
    highlight = in.readString();
    shortDescr = in.readString();
    descr = in.readString();
    ageInfo = in.readString();
    movieId = in.readString();
    episodeId = in.readString();
    start = (DateTime) in.readSerializable();
    end = (DateTime) in.readSerializable();
    startText = in.readString();
    // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads back
    // as true.
    reminder = in.readByte() != 0;
    detailLayout = in.readInt();
    pos = in.readInt();
    progressPercent = in.readFloat();
    eventItems = in.createTypedArrayList(EventDateViewModel.CREATOR);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_list_item_tv_event;
  }

  /**
   * Returns the generated subclass so the chained setters keep returning `TVEventItemViewModel_`.
   * Start and end are parsed with the pattern "yyyy-MM-dd HH:mm:ss" in the device's default zone.
   * A missing "start" leaves both `start` and the "HH:mm" start text null, and a missing "end"
   * leaves `end` null.
   */
  public static TVEventItemViewModel_ fromJson(JsonObject json) {
    final String uid = JsonSerializer.getAsChecked("id", json, String.class);
    final String title = JsonSerializer.getAsChecked("title", json, String.class);
    final String description = JsonSerializer.getAsChecked("description", json, String.class);
    final String shortDescription = JsonSerializer
        .getAsChecked("short_description", json, String.class);
    final String startText = JsonSerializer.getAsChecked("start", json, String.class);
    final DateTime start = startText != null ? DateTimeHelper.parseDate(startText,
        "yyyy-MM-dd HH:mm:ss", DateTimeZone.getDefault()) : null;
    final String startTimeStr = start != null ? DateTimeHelper
        .formatLocalTime(start, "HH:mm") : null;
    String endText = JsonSerializer.getAsChecked("end", json, String.class);
    final DateTime end = endText != null ? DateTimeHelper.parseDate(endText,
        "yyyy-MM-dd HH:mm:ss", DateTimeZone.getDefault()) : null;
    final String highlight = JsonSerializer.getAsChecked("highlight", json, String.class);
    final JsonObject ageInfo = JsonSerializer.getAsChecked("ageInfo", json, JsonObject.class);
    final String movieId = JsonSerializer.getAsChecked("movie", json, String.class);
    final String episodeId = JsonSerializer.getAsChecked("episode", json, String.class);
    final String channel = JsonSerializer.getAsChecked("channel", json, String.class);
    final String channelName = JsonSerializer.getAsChecked("channelName", json, String.class);
    // The Epoxy id joins the uid with the current time in milliseconds. Two models built from the
    // same JSON at different moments therefore get different ids.
    return new TVEventItemViewModel_().id(uid, DateTimeHelper.nowLocal().getMillis()).uid(uid)
        .title(title).start(start).end(end).startText(startTimeStr).channelId(channel).channelName(channelName)
        .movieId(movieId).episodeId(episodeId).highlight(highlight).descr(description)
        .shortDescr(shortDescription).ageInfo(null);
  }

  @Override
  public final void setReminder(boolean status) {
    this.reminder = status;
  }

  @Override
  public final boolean hasReminder() {
    return this.reminder;
  }

  /**
   * The uid fills both the entity's uid and its program id. The start time is stored as a string
   * in the same pattern `fromJson` parses.
   */
  @Override
  public TVNotificationEntity toNotificationEntity() {
    return TVNotificationEntity.builder()
        .uid(this.uid)
        .programId(this.uid)
        .programName(this.title)
        .movieId(this.movieId)
        .startDate(DateTimeHelper.toStoreableDateString(start, "yyyy-MM-dd HH:mm:ss"))
        .channelId(this.channelId)
        .channelName(channelName)
        .reminder(this.reminder)
        .build();
  }

  /**
   * The key is the uid, the same value the notification entity is stored under.
   */
  @Override
  public String getKey() {
    return uid();
  }

  /**
   * Builds a new generated model that shares references with this one. `eventItems(...)` assigns
   * the given list directly, so both models hold the same list, and `callbacks` is passed on as
   * the same reference.
   */
  public final TVEventItemViewModel_ clone() {
    return new TVEventItemViewModel_()
        .id(this.id())
        .uid(this.uid)
        .title(this.title)
        .highlight(this.highlight)
        .channelId(this.channelId)
        .channelName(this.channelName)
        .shortDescr(this.shortDescr)
        .descr(this.descr)
        .ageInfo(this.ageInfo)
        .movieId(this.movieId)
        .episodeId(this.episodeId)
        .start(this.start)
        .startText(this.startText)
        .goaZone(this.goaZone)
        .end(this.end)
        .reminder(this.reminder)
        .progressPercent(this.progressPercent)
        .pos(this.pos)
        .eventItems(this.eventItems)
        .callbacks(this.callbacks)
        .detailLayout(this.detailLayout);
  }

  /**
   * `setVariable` returns false when the layout has no such variable. `checkArgument` then fails
   * with this message instead of the row silently binding nothing.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // variable id 1 is the layout's "viewModel" variable
    Preconditions.checkArgument(binding.setVariable(1, this),
        String.format(
            "The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
            "viewModel", this.getClass().getSimpleName()));
  }

  /**
   * The id is built from `movieId`, `channelId` and the string form of `start`. For example,
   * movieId "m1" and channelId "c2" give "m1-c2-" followed by the start text, and a null part
   * appears as "null". Like `fromJson`, it also mixes the current time into the Epoxy id.
   */
  public EventDateViewModel createEventDate() {
    final String eventDateId = String.format("%s-%s-%s", movieId, channelId, start);
    final String timeText = DateTimeHelper
        .formatLocalTime(start, "HH:mm");
    return new EventDateViewModel_().id(eventDateId, DateTimeHelper.nowLocal().getMillis()).uid(eventDateId)
        .detailId(movieId).placeId(channelId).placeName(channelName).dateTime(start)
        .timeText(timeText).layoutRes(R.layout.model_list_item_event_date);
  }

  /**
   * Runs after the superclass bind so the binding variables are already set. The info block shows
   * when either `highlight` or `descr` is non-empty. The duration bar shows only for a progress
   * above 0, so 0 or any negative value hides it.
   */
  @Override
  public void bind(@NonNull DataBindingEpoxyModel.DataBindingHolder holder) {
    super.bind(holder);
    final ModelListItemTvEventBinding binding = (ModelListItemTvEventBinding) holder
        .getDataBinding();
    WidgetUtils
        .setVisibilityOf(binding.itemInfo, !TextUtils.isEmpty(highlight) || !TextUtils.isEmpty(descr));
    WidgetUtils.setVisibilityOf(binding.durationBar, progressPercent > 0f);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Write order must mirror the `Parcel` constructor field for field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(title);
    dest.writeString(channelId);
    dest.writeString(channelName);
    dest.writeString(highlight);
    dest.writeString(shortDescr);
    dest.writeString(descr);
    dest.writeString(ageInfo);
    dest.writeString(movieId);
    dest.writeString(episodeId);
    dest.writeSerializable(start);
    dest.writeSerializable(end);
    dest.writeString(startText);
    dest.writeByte(this.reminder ? (byte) 1 : (byte) 0);
    dest.writeInt(this.detailLayout);
    dest.writeInt(this.pos);
    dest.writeFloat(this.progressPercent);
    dest.writeTypedList(eventItems);
  }

  /**
   * Orders rows by start time in milliseconds. A missing start counts as 0, and so does any model
   * that is not a `TVEventItemViewModel`. For example, an event starting at 1000 ms compared with
   * such a model returns a positive value, so it sorts after it.
   */
  @Override
  public int compareTo(@NonNull EpoxyModel o) {
    long sourceTime = start != null ? start.getMillis() : 0;
    long targetTime = o instanceof TVEventItemViewModel && ((TVEventItemViewModel)o).start != null ?
        ((TVEventItemViewModel)o).start.getMillis() : 0;
    return Long.compare(sourceTime, targetTime);
  }

  public List<EventDateViewModel> eventItems() {
    return eventItems;
  }

  public TVEventItemViewModel eventItems(List<EventDateViewModel> eventItems) {
    this.eventItems = eventItems;
    return this;
  }

  /**
   * Returning false tells Epoxy not to save or restore the row's view state.
   */
  @Override
  public boolean shouldSaveViewState() {
    return false;
  }
}
