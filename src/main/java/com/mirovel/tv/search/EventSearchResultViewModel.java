/*
 * Builds and renders one event search result row. fromJsonAndLayout maps a search result JSON
 * object to a chainable generated model, choosing the date, subtitle and cover fields by the
 * data-sheet type found from the result's id or url. eventSearchResultForTargetAndPlace expands
 * one result into one model per event at a place, giving each a distinct uid and a time-based id.
 * Before bind() can load a cover, with() must be called to supply Picasso and create the image
 * target. compareTo orders events by start time, and the Parcelable methods carry the text and
 * date fields but not Picasso or the image target.
 */
package com.mirovel.tv.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.CommonUtils;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.mirovel.tv.appframework.helpers.epoxy.BindableFieldTarget;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.mirovel.tv.lists.SimpleItemViewModel;
import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Observable;

public class EventSearchResultViewModel extends ItemWithGoaCellViewModel implements
    Parcelable, Comparable<EpoxyModel<?>> {

  /**
   * Created in with() around coverImage and passed to Picasso in bind() as the load target; it
   * stays null until with() runs.
   */
  private BindableFieldTarget bindableFieldTarget;
  private Picasso mPicassoInstance;
  /**
   * Observed by the layout for the cover drawable; it is null until with() creates it.
   */
  public ObservableField<Drawable> coverImage;

  @Nullable public String title;
  @Nullable public String subTitle;
  @Nullable public String placeName;
  @Nullable public String descr;
  @Nullable public DateTime dateTime;
  @Nullable public String dateText;
  @Nullable public String coverUrl;
  @Nullable public String targetId;

  @Override protected int getDefaultLayout() { return layoutRes; }

  public EventSearchResultViewModel() {
  }

  /**
   * Copies the data fields into a fresh generated model; Picasso and the image target are not
   * copied, so the copy needs with() again before bind() loads a cover.
   */
  @Override
  public final EventSearchResultViewModel_ clone() {
    return new EventSearchResultViewModel_()
        .id(id())
        .uid(uid).title(title).subTitle(subTitle).descr(descr)
        .placeName(placeName).dateTime(dateTime).dateText(dateText)
        .coverUrl(coverUrl)
        .targetId(targetId)
        .goaZone(goaZone).callbacks(callbacks).layoutRes(layoutRes);
  }

  /**
   * Emits one model per JSON object in place's "events" array and skips null or non-object
   * entries. Each model starts as the result mapped with fromJsonAndLayout and is then given the
   * event's date, the place name and a subtitle chosen by the event id.
   */
  public static Observable<EventSearchResultViewModel_> eventSearchResultForTargetAndPlace(JsonObject resultJson, JsonObject place, Context context) {
    String placeName = JsonSerializer.getAsChecked("name", place, String.class);
    String placeCity = JsonSerializer.getAsChecked("city", place, String.class);

    JsonArray events = JsonSerializer.getAsChecked("events", place, JsonArray.class);

    return RxUtils.jsonStreamFromArray(events)
        .filter(element -> element != null && element.isJsonObject())
        .flatMap(jsonElement -> {
          JsonObject eventJson = jsonElement.getAsJsonObject();
          String eventId = JsonSerializer.getAsChecked("id", eventJson, String.class);
          String eventStart = JsonSerializer.getAsChecked("start", eventJson, String.class);
          // The start string is read as local wall-clock time in the device's default zone.
          DateTime eventDateTime = DateTimeHelper.parseDate(eventStart, "yyyy-MM-dd HH:mm:ss", DateTimeZone.getDefault());
          String dateText = DateTimeHelper.formatDate(eventDateTime, 16405, context);

          // Each event builds its own model from resultJson, so the models share the result's
          // fields but can be changed separately. bind() checks for this same layout id to choose
          // its image size.
          EventSearchResultViewModel_ eventSearchResultViewModel =
              fromJsonAndLayout(resultJson, 2131492954, context);
          StringBuilder sb = new StringBuilder();
          // "tv" is tested first, so an id containing both "tv" and "theatre" keeps the result's
          // subtitle. An id containing "theatre" gets the city, a space, then the place name. Any
          // other id leaves the subtitle empty.
          if (eventId.contains("tv")){
            sb.append(eventSearchResultViewModel.subTitle());
          } else if (eventId.contains("theatre")){
            if (!TextUtils.isEmpty(placeCity))
              sb.append(placeCity).append(" ");
            if (!TextUtils.isEmpty(placeName))
              sb.append(placeName);
          }

          // The id is the time from the event's start until now, in milliseconds: an event that
          // started one hour ago gets 3600000, and a future event gets a negative id. The uid
          // combines the result uid and the event id, so result "x1" with event "tv42" gives
          // "x1-tv42".
          eventSearchResultViewModel.id(DateTimeHelper.nowLocal().getMillis() - eventDateTime.getMillis())
              .uid(String.format("%s-%s", eventSearchResultViewModel.uid(), eventId))
              .subTitle(sb.toString())
              .placeName(placeName)
              .dateTime(eventDateTime)
              .dateText(dateText);
          return Observable.just(eventSearchResultViewModel);
        });
  }

  /**
   * Maps one search result to a model for the given layout. Fields that the result's sheet type
   * does not use stay null.
   */
  public static EventSearchResultViewModel_ fromJsonAndLayout(JsonObject resultJson, int layoutResId, Context context){
    String id = JsonSerializer.getAsChecked("id", resultJson, String.class);
    String sheetType = TargetViewModel.getDataSheetTypeFromId(id);
    String targetId = id;
    String url = JsonSerializer.getAsChecked("url", resultJson, String.class);
    // When a url is present, its last path segment becomes targetId only if that segment maps to a
    // known sheet type. Otherwise targetId and sheetType fall back to those derived from "id".
    if (url != null){
      targetId = Uri.parse(url).getLastPathSegment();
      sheetType = TargetViewModel.getDataSheetTypeFromId(targetId);
      if (sheetType == null) { //rollback
        targetId = id;
        sheetType = TargetViewModel.getDataSheetTypeFromId(id);
      }
    }
    String title = JsonSerializer.getAsChecked("title", resultJson, String.class);
    String subTitle = null;
    String descr = null;
    String coverUrl = null;
    DateTime dateTime = null;
    String dateText = null;

    // A null sheet type becomes "", which matches no case, so only id, title and layout are set.
    switch (sheetType == null ? "" : sheetType){
      case "movie":
        Long eventStartUnix = JsonSerializer.getAsChecked("start", resultJson, Long.class);
        if (eventStartUnix != null) {
          // "start" is in Unix seconds and is scaled to milliseconds: 1000 becomes 1000000 ms.
          dateTime = new DateTime().withMillis(eventStartUnix * 1000L);
          dateText = DateTimeHelper.formatDate(dateTime, 16401, context);
        }
        subTitle = getSubTitle(resultJson, layoutResId);
        // "thumbnail" may be a plain string, taken as the URL itself, or an object whose "url"
        // holds it; any other form leaves coverUrl null.
        JsonElement jsonElement = JsonSerializer.getAsChecked("thumbnail", resultJson, JsonElement.class);
        if (jsonElement!= null && jsonElement.isJsonPrimitive()){
          coverUrl = JsonSerializer.getAsChecked("thumbnail", resultJson, String.class);
        } else if (jsonElement!= null && jsonElement.isJsonObject()){
          JsonObject json = jsonElement.getAsJsonObject();
          coverUrl = JsonSerializer.getAsChecked("url", json, String.class);
        }
        descr = JsonSerializer.getAsChecked("description", resultJson, String.class);
        break;
      // Same as "movie" except that no start date is read.
      case "directing":
        subTitle = getSubTitle(resultJson, layoutResId);
        jsonElement = JsonSerializer.getAsChecked("thumbnail", resultJson, JsonElement.class);
        if (jsonElement != null && jsonElement.isJsonPrimitive()){
          coverUrl = JsonSerializer.getAsChecked("thumbnail", resultJson, String.class);
        } else if (jsonElement != null && jsonElement.isJsonObject()){
          JsonObject json = jsonElement.getAsJsonObject();
          coverUrl = JsonSerializer.getAsChecked("url", json, String.class);
        }
        descr = JsonSerializer.getAsChecked("description", resultJson, String.class);
        break;
    }

    // The string id is passed to Epoxy's CharSequence id overload, and it also becomes the uid
    // before any per-event suffix is added.
    EventSearchResultViewModel_ resultViewModel =  new EventSearchResultViewModel_().id(id).uid(id)
        .targetId(targetId)
        .title(title)
        .subTitle(CommonUtils.stripHtml(subTitle))
        .descr(CommonUtils.stripHtml(descr))
        .coverUrl(coverUrl == null ? null : coverUrl)
        .dateTime(dateTime)
        .dateText(dateText)
        .layoutRes(layoutResId);
    return resultViewModel;
  }

  @Override
  public int compareTo(@NonNull EpoxyModel<?> obj) {
    // Simple and ad items always compare greater than events:
    if (obj instanceof SimpleItemViewModel || obj instanceof GoaItemViewModel) return -1;

    // Any model that is neither an event nor a simple or ad item compares with thatMillis 0.
    long thatMillis = 0;
    if (obj instanceof EventSearchResultViewModel){
      EventSearchResultViewModel vmObj = (EventSearchResultViewModel) obj;
      // A model without a dateTime compares by its id instead of a start time. For example, this
      // event at 5000 ms against one with no date and id 3600000 gives Long.compare(5000, 3600000)
      // = -1.
      thatMillis = vmObj.dateTime != null ? vmObj.dateTime.getMillis() : vmObj.id();
    }

    long thisMillis = this.dateTime != null ? this.dateTime.getMillis() : this.id();

    return Long.compare(thisMillis, thatMillis);

  }

  /**
   * Uses "attributeSummary" unless the "scene" object has a non-empty name, which then replaces
   * it.
   */
  private static String getSubTitle(JsonObject resultJson, int layoutResId) {
    String subTitle = JsonSerializer.getAsChecked("attributeSummary", resultJson, String.class);
    JsonObject sceneJson = JsonSerializer.getAsChecked("scene", resultJson, JsonObject.class);
    String sceneName = JsonSerializer.getAsChecked("name", sceneJson, String.class);
    if (!TextUtils.isEmpty(sceneName)) subTitle = sceneName;
    return subTitle;
  }

  /**
   * Must be called before bind() for a cover to load. Each call replaces coverImage and the
   * target, so a layout bound to an earlier coverImage stops receiving images.
   */
  public EventSearchResultViewModel with(@NonNull Picasso instance, Context ctx) {
    this.mPicassoInstance = instance;
    coverImage = new ObservableField<>();
    bindableFieldTarget = new BindableFieldTarget(coverImage, ctx);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Binds this model to data-binding variable 1. setVariable returns false when the layout
    // declares no such variable, and checkArgument then fails with the message naming "viewModel".
    Preconditions.checkArgument(binding.setVariable(
          1,
          this
        ),
        String.format("The attribute %s was defined in your data binding model %s but a data variable "
            + "of that name was not found in the layout.", "viewModel", getClass().getSimpleName
            ()));
  }

  @Override public void bind(@NonNull DataBindingEpoxyModel.DataBindingHolder holder) {
    super.bind(holder);
    Context context = holder.getDataBinding().getRoot().getContext();
    // Nothing loads when coverUrl is empty or with() has not run, and coverImage keeps whatever it
    // held.
    if (!TextUtils.isEmpty(coverUrl) && mPicassoInstance != null) {
      Uri coverUri = Uri.parse(coverUrl);
      int size = ThemeUtil.dimenToPx(context, 2131165492);
      // Rows built for per-event results use a different dimension resource for their square image
      // size.
      if (layoutRes == 2131492954)
        size = ThemeUtil.dimenToPx(context, 2131165491);
      mPicassoInstance.load(coverUri)
          .resize(size, size)
          .centerCrop()
          .error(R.drawable.img_placeholder)
          .placeholder(2131230819)
          .into(bindableFieldTarget);
    }
  }

  @Override
  public String toString() {
    return "\n\nEventSearchResultViewModel{" +
        "uid='" + uid +
        ",\n\ttitle='" + title + '\'' +
        ",\n\tsubTitle='" + subTitle + '\'' +
        ",\n\tplaceName='" + placeName + '\'' +
        ",\n\tdateTime='" + dateTime + '\'' +
        ",\n\tdateText='" + dateText + '\'' +
        ",\n\timageUrl='" + coverUrl + '\'' +
        ",\n\ttargetId='" + targetId + '\'' +
        ",\n\tdetailLayout='" + detailLayout() + '\'' +
        ",\n\tcallbacks='" + callbacks + '\'' +
        '}';
  }


  /**
   * Implement the Parcelable interface
   */
  @Override
  public int describeContents() {
    return 0;
  }

  //region Parcelable implementation
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The superclass writes its fields first; the Parcel constructor reads in exactly this order,
    // so both must change together.
    super.writeToParcel(dest, flags);
    dest.writeString(this.title);
    dest.writeString(this.subTitle);
    dest.writeString(this.placeName);
    dest.writeString(this.descr);
    // Written as Serializable because Parcel has no Joda-Time support; the constructor casts it
    // back.
    dest.writeSerializable(this.dateTime);
    dest.writeString(this.dateText);
    dest.writeString(this.coverUrl);
    dest.writeString(this.targetId);
  }

  /**
   * Picasso, coverImage and the target are not restored, so a restored model needs with() before a
   * cover can load.
   */
  protected EventSearchResultViewModel(Parcel in) {
    super(in);
    this.title = in.readString();
    this.subTitle = in.readString();
    this.placeName = in.readString();
    this.descr = in.readString();
    this.dateTime = (DateTime) in.readSerializable();
    this.dateText = in.readString();
    this.coverUrl = in.readString();
    this.targetId = in.readString();
  }

  public static final Parcelable.Creator<EventSearchResultViewModel> CREATOR = new Parcelable.Creator<EventSearchResultViewModel>() {
    @Override
    public EventSearchResultViewModel createFromParcel(Parcel source) {return new EventSearchResultViewModel(source);}

    @Override
    public EventSearchResultViewModel[] newArray(int size) {return new EventSearchResultViewModel[size];}
  };
  //endregion

}
