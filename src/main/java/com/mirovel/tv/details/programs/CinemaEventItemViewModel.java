/*
 * Builds a list item for one movie screening at a place and draws its showtimes as coloured spans
 * in one text line. fromJson turns a JSON event into a model, building the title, info, attribute
 * text, age icon and start time. createEventDate turns such a model into an EventDateViewModel for
 * a single showtime. bind reads eventItems, joins their time texts and gives each one a span whose
 * colours depend on whether the showtime has passed. The model is Parcelable, so writeToParcel and
 * the Parcel constructor must keep the same field order, and compareTo orders models by start.
 */
package com.mirovel.tv.details.programs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.mirovel.tv.databinding.ModelListItemCinemaEventEcoBinding;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Func1;

import trikita.log.Log;

public class CinemaEventItemViewModel extends ItemWithGoaCellViewModel implements Parcelable, Comparable<CinemaEventItemViewModel> {

   public String uid;

   public String detailId;

   public String placeId;

   public String placeName;

   public String title;

   public String info;

   public DateTime start;

   public String startText;

   public String attributes;

   @DrawableRes
   public int ageIcon;

   /**
    * Not written to the parcel and not compared in equals; it is only printed by toString.
    */
   public int pos;
   /**
    * Showtimes drawn by bind. The list starts empty, so binding a model with no items sets empty
    * text.
    */
   private List<EventDateViewModel> eventItems = Lists.newArrayList();

   /**
    * Replaced with a new field on every bind, and filled only when ageIcon is set.
    */
   public ObservableField<Drawable> ageIconImage;

   public CinemaEventItemViewModel() {
   }

   @Override
   public final CinemaEventItemViewModel_ clone() {
      // Copies fields through the chained setters. The eventItems list reference is passed on, not
      // copied, so both models share it. pos and ageIconImage are not carried over.
      return new CinemaEventItemViewModel_().id(id()).uid(uid).detailId(detailId).placeId(placeId).placeName(placeName).title(title).info(info).start(start).startText(startText).attributes(attributes).ageIcon(ageIcon).goaZone(goaZone).eventItems(eventItems).callbacks(callbacks);
   }

   public EventDateViewModel createEventDate() {
      // Needs non-null attributes and start. For example, placeId "p1", detailId "m7" and
      // attributes " Dub. 3D" give "p1_m7__Dub._3D_" followed by start's text.
      String dateUid = String.format("%s_%s_%s_%s", placeId, detailId, attributes.replaceAll("\\s", "_"), start);
      String text = DateTimeHelper.formatLocalTime(start, "HH:mm");
      // The id mixes the start millis with the current time, so each call yields a different id
      // even for the same showtime.
      return new EventDateViewModel_().id(start.getMillis(), DateTimeHelper.nowLocal().getMillis()).uid(dateUid).detailId(detailId).placeId(placeId).placeName(placeName).attributes(attributes).dateTime(start).timeText(text).layoutRes(2131492939);
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding dataBinding) {
      // setVariable returns false when the layout has no matching variable, and checkArgument then
      // fails with this message.
      Preconditions.checkArgument(dataBinding.setVariable(1, this), String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.", "viewModel", getClass().getSimpleName()));
   }


   public List<EventDateViewModel> eventItems() {
      return eventItems;
   }

   public CinemaEventItemViewModel eventItems(List<EventDateViewModel> eventItems) {
      this.eventItems = eventItems;
      return this;
   }

   @Override
   public void bind(DataBindingHolder holder) {
      ModelListItemCinemaEventEcoBinding binding = (ModelListItemCinemaEventEcoBinding) holder.getDataBinding();
      Context context = binding.getRoot().getContext();
      ageIconImage = new ObservableField<>();
      // When ageIcon is 0, nothing is drawn and the typeface is not set.
      if (ageIcon != 0) {
         ageIconImage.set(ContextCompat.getDrawable(context, ageIcon));
         binding.itemInfo.setCompoundDrawablesWithIntrinsicBounds(ageIconImage.get(), null, null, null);
         binding.itemInfo.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
      }

      TextView textView = (TextView) holder.getDataBinding().getRoot().findViewById(R.id.event_dates_list);
      List<String> stringList = Lists.newArrayList();
      // Observable.from on a list with no scheduler emits at once, so stringList is full before
      // the join below.
      Observable.from(eventItems).subscribe(dates -> stringList.add(dates.timeText));

      // Times are joined with single spaces, for example "18:30 20:45". The span offsets below
      // rely on this separator.
      String text = TextUtils.join(" ", stringList);
      SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
      // The lambda cannot reassign a local, so the running offset lives in an AtomicInteger.
      AtomicInteger offset = new AtomicInteger(0);

      Drawable background = ContextCompat.getDrawable(context, 2131230888);
      // Visits items in the same order as the join, so each span lands on its own time text.
      Observable.range(0, eventItems.size()).subscribe(i -> {
         EventDateViewModel eventDate = eventItems.get(i);
         // Events starting in less than 20 minutes are shown as expired
         boolean expired = DateTimeHelper.nowLocal().isAfter(eventDate.dateTime.minusMinutes(20));

         int textColor = ContextCompat.getColor(context, expired ? R.color.white : 2131099717);
         int backgroundColor = ContextCompat.getColor(context, expired ? 2131099698 : 2131099885);

         Log.d("createTimeSpan", eventDate.uid(), eventDate.timeText, (int)textView.getTextSize());
         EventDateViewModel.createTimeSpan(stringBuilder, eventDate.timeText, offset.get(), (int)textView.getTextSize(), textColor, backgroundColor, background, context);

         // Skips the time text and the one space after it. After "18:30" (length 5), the next span
         // starts at 6.
         offset.getAndAdd(eventDate.timeText.length() + 1 );
      });

      textView.setText(stringBuilder);

      // Called after the spans are set on the text view.
      super.bind(holder);
   }

   @Override
   public void onViewDetachedFromWindow(DataBindingHolder holder) {
      super.onViewDetachedFromWindow(holder);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The write order must match the reads in the Parcel constructor exactly. The id, pos and
      // callbacks are not written.
      dest.writeString(this.uid);
      dest.writeString(this.detailId);
      dest.writeString(this.placeId);
      dest.writeString(this.placeName);
      dest.writeString(this.title);
      dest.writeString(this.info);
      dest.writeSerializable(this.start);
      dest.writeString(this.startText);
      dest.writeString(this.attributes);
      dest.writeInt(this.ageIcon);
      dest.writeString(this.goaZone);
      dest.writeTypedList(this.eventItems);
   }

   /**
    * Reads fields in the order writeToParcel wrote them. eventItems is rebuilt through
    * EventDateViewModel.CREATOR.
    */
   protected CinemaEventItemViewModel(Parcel in) {
      this.uid = in.readString();
      this.detailId = in.readString();
      this.placeId = in.readString();
      this.placeName = in.readString();
      this.title = in.readString();
      this.info = in.readString();
      this.start = (DateTime) in.readSerializable();
      this.startText = in.readString();
      this.attributes = in.readString();
      this.ageIcon = in.readInt();
      this.goaZone = in.readString();
      this.eventItems = in.createTypedArrayList(EventDateViewModel.CREATOR);
   }

   public static final Creator<CinemaEventItemViewModel> CREATOR = new Creator<CinemaEventItemViewModel>() {
      @Override
      public CinemaEventItemViewModel createFromParcel(Parcel source) {
         return new CinemaEventItemViewModel(source);
      }

      @Override
      public CinemaEventItemViewModel[] newArray(int size) {
         return new CinemaEventItemViewModel[size];
      }
   };

   /**
    * Parses the age limit, picks an icon, and then builds the info and title strings from the
    * dubbing name and the attribute flags. The uid comes from the movie id, the info text and the
    * raw start string.
    */
   public static CinemaEventItemViewModel_ fromJson(JsonObject jsonObject) {
      String title = JsonSerializer.getAsChecked("title", jsonObject, String.class);
      String movieDate = JsonSerializer.getAsChecked("start", jsonObject, String.class);
      String movieId = JsonSerializer.getAsChecked("movie", jsonObject, String.class);
      String placeId = JsonSerializer.getAsChecked("place", jsonObject, String.class);
      String placeName = JsonSerializer.getAsChecked("placeName", jsonObject, String.class);
      JsonElement ageInfo = JsonSerializer.getAsChecked("ageInfo", jsonObject, JsonElement.class);
      // Stays 0 when ageInfo is missing, JSON null, or not a number. A non-number also logs a
      // warning.
      int ageLimitShort = 0;
      if (ageInfo != null && !ageInfo.isJsonNull()) {
         try {
            ageLimitShort = Integer.parseInt(JsonSerializer.getAsChecked("nameShort", ageInfo.getAsJsonObject(), String.class));
         } catch (NumberFormatException ex) {
            Log.w("Invalid age limit");
            Log.d(ex, ageInfo);
         }
      }

      @DrawableRes
      int ageLimitIcon = 2131230881;
      // Maps 12, 14, 16 and 18 to their icons. Any other value, 0 included, keeps the default,
      // which is the same icon as 12.
      switch (ageLimitShort) {
         case 12:
            ageLimitIcon = 2131230881;
            break;
         case 14:
            ageLimitIcon = 2131230882;
            break;
         case 16:
            ageLimitIcon = 2131230883;
            break;
         case 18:
            ageLimitIcon = 2131230884;
            break;
      }

      JsonObject attributes = JsonSerializer.getAsChecked("attrs", jsonObject, JsonObject.class);
      JsonObject dubbing = JsonSerializer.getAsChecked("dub", attributes, JsonObject.class);
      JsonObject movieData = JsonSerializer.getAsChecked("movieData", jsonObject, JsonObject.class);
      String dubbingName = JsonSerializer.getAsChecked("name", dubbing, String.class);
      Integer length = JsonSerializer.getAsChecked("length", movieData, Integer.class);

      // Falls back to the given default string when the start text cannot be parsed.
      DateTime start = DateTimeHelper.parseLocalDate(movieDate, "yyyy-MM-dd HH:mm:ss", "1970-01-01 00:00:01");

      StringBuilder titleBuilder = new StringBuilder(title);
      // Starts with a space, then the dubbing name and a period, for example " Dub.". With no
      // dubbing name it is just " ".
      StringBuilder infoBuilder = new StringBuilder(String.format(" %s", TextUtils.isEmpty(dubbingName) ? "" : dubbingName + "."));
      // Attribute names are appended to the info text with spaces. Those not already in the title
      // are then added after " - ", separated by commas. For example, with 3D and VIP set and the
      // title "Film 3D", info becomes " Dub. 3D VIP" and the title becomes "Film 3D - VIP". The
      // chain runs synchronously, so both builders are complete before the uid is built.
      getAttributeStream(attributes, a -> true).toList().doOnNext(al -> {
         infoBuilder.append(al.isEmpty() ? "" : " ");
         infoBuilder.append(TextUtils.join(" ", al));
      }).flatMap(infoAttributes -> Observable.from(infoAttributes).filter(s -> {
         return !title.contains(s);
      }).toList()).subscribe(titleAttributes ->{
         titleBuilder.append(titleAttributes.isEmpty() ? "" : " - ");
         titleBuilder.append(TextUtils.join(", ", titleAttributes));
      });

      // Whitespace in the info text becomes underscores, so " Dub. 3D VIP" turns into
      // "_Dub._3D_VIP".
      String uid = String.format("%s_%s_%s", movieId, infoBuilder.toString().replaceAll("\\s", "_"), movieDate);

      // info holds the dubbing name and the length, for example "Dub. 120 perc", while attributes
      // holds the whole info builder text.
      return new CinemaEventItemViewModel_().id(uid, DateTimeHelper.nowLocal().getMillis()).uid(uid).title(titleBuilder.toString()).start(start).detailId(movieId).placeId(placeId).placeName(placeName).ageIcon(ageLimitIcon).attributes(infoBuilder.toString()).info(String.format("%s. %d perc", dubbingName, length));
   }

   private static Observable<String> getAttributeStream(JsonObject jsonObject, Func1<String, Boolean> predicate) {
      // A missing attrs object yields no attributes.
      if (jsonObject == null) return Observable.empty();

      // The fixed key order decides the order of labels in the title and info text.
      return Observable.just("is3D", "IMAX", "VIP", "is4DX").flatMap(name -> {
         Boolean attribute = JsonSerializer.getAsChecked(name, jsonObject, Boolean.class);
         String attributeName = getMovieAttrName(name);
         // A key that is set but has an empty label is dropped.
         return attribute && !TextUtils.isEmpty(attributeName) ? Observable.just(attributeName) : Observable.empty();
      }).filter(predicate);
   }

   public static String getMovieAttrName(String jsonName) {
      switch (jsonName) {
         case "is3D":
            return "3D";
         case "IMAX":
            return "IMAX";
         case "VIP":
            return "VIP";
         case "is4DX":
            return "4DX";
         default:
            return "";
      }
   }

   @Override
   public int compareTo(@NonNull CinemaEventItemViewModel o) {
      // A null start sorts before a non-null one, and two null starts compare equal.
      if (o.start == null) return start != null ? 1 : 0;
      else if (start == null) return o.start != null ? -1 : 0;
      return start.compareTo(o.start);
   }

   @Override
   protected int getDefaultLayout() {
      return 2131492947;
   }
}
