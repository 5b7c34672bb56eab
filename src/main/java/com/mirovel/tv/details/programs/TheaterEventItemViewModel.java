/*
 * Represents one theater event row in an Epoxy-style list. fromJson turns a JSON event object into
 * a filled model: it derives the id, the parsed start time and the HH:mm text, then chains setters
 * on the generated subclass TheaterEventItemViewModel_. clone also uses that subclass, and
 * createEventDate builds a child EventDateViewModel_ from this item's detail, place and start
 * fields. Parcel support writes and reads the fields in one fixed order, and compareTo sorts items
 * by start time with missing times first.
 */
package com.mirovel.tv.details.programs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;

import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.R;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

public class TheaterEventItemViewModel extends ItemWithGoaCellViewModel implements Parcelable, Comparable<TheaterEventItemViewModel> {


    //region Properties

    public int pos;

    public String highlight;
    public String title;
    public String info;
    public String placeName;
    public String placeId;
    public String organization;
    public DateTime start;
    public String startText;
    /**
     * Starts as an empty list instead of null; the parcel constructor and eventItems(List) replace
     * the reference rather than adding to it, so a caller holding the old list sees no later
     * changes.
     */
    private List<EventDateViewModel> eventItems = Lists.newArrayList();
    /**
     * Holds the directing value from the JSON and forms the first part of both this item's id and
     * each event date's id.
     */
    public String detailId;
    public String uid;


    //endregion

    //region Constructors Methods
    @SuppressWarnings("unused")
    public TheaterEventItemViewModel() {
        //empty construcotr
    }

    //endregion

    //region ParcelableImplementation

    protected TheaterEventItemViewModel(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, after the superclass
        // state; moving a line on one side without the other shifts every later value into the
        // wrong field.
        super(in);
        uid = in.readString();
        detailId = in.readString();
        placeId = in.readString();
        placeName = in.readString();
        title = in.readString();
        info = in.readString();
        highlight = in.readString();
        organization = in.readString();
        start = (DateTime) in.readSerializable();
        startText = in.readString();
        pos = in.readInt();
        eventItems =  in.createTypedArrayList(EventDateViewModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(uid);
        dest.writeString(detailId);
        dest.writeString(placeId);
        dest.writeString(placeName);
        dest.writeString(title);
        dest.writeString(info);
        dest.writeString(highlight);
        dest.writeString(organization);
        dest.writeSerializable(start);
        dest.writeString(startText);
        dest.writeInt(pos);
        dest.writeTypedList(eventItems);
    }

    public static final Parcelable.Creator<TheaterEventItemViewModel> CREATOR = new Parcelable.Creator<TheaterEventItemViewModel>() {
        @Override
        public TheaterEventItemViewModel createFromParcel(Parcel in) {
            return new TheaterEventItemViewModel(in);
        }

        @Override
        public TheaterEventItemViewModel[] newArray(int size) {
            return new TheaterEventItemViewModel[size];
        }
    };
    //endregion

    //region Properties Views

    @Override
    protected int getDefaultLayout() {
        return R.layout.theather_event_cell;
    }

    //endregion

    //region Factory Methods

    @Override
    public final TheaterEventItemViewModel_ clone() {
        // Builds a fresh generated model from the identity, text, place, start, goaZone and
        // callbacks fields; pos and eventItems are not passed, so the copy has pos 0 and its own
        // empty event list.
        return new TheaterEventItemViewModel_()
                .id(id())
                .uid(this.uid)
                .detailId(this.detailId)
                .placeId(this.placeId)
                .placeName(this.placeName)
                .title(this.title)
                .info(this.info)
                .highlight(this.highlight)
                .organization(this.organization)
                .start(this.start)
                .startText(this.startText)
                .goaZone(this.goaZone)
                .callbacks(this.callbacks);
    }

    public EventDateViewModel createEventDate() {
        // Joins detailId, placeId and the string form of start, e.g. "d7", "p2" and a start
        // instant give "d7-p2-" followed by that DateTime's text; a null part becomes the word
        // null.
        String detailItemId = String.format("%s-%s-%s", this.detailId, this.placeId, this.start);
        String timeText = DateTimeHelper.formatLocalTime(this.start, "HH:mm");
        // The Epoxy id mixes in the current time in milliseconds, so calls made at different
        // moments for the same event usually get different ids, while uid stays the same.
        return new EventDateViewModel_()
                .id(detailItemId, DateTimeHelper.nowLocal().getMillis())
                .uid(detailItemId)
                .detailId(this.detailId)
                .placeId(this.placeId)
                .placeName(this.placeName)
                .dateTime(this.start)
                .timeText(timeText)
                .layoutRes(R.layout.theather_event_detail_cell);
    }

    //endregion

    //region Factory Methods

    public static TheaterEventItemViewModel_ fromJson(JsonObject element) {
        // Each value is looked up by key and expected type; attrs must be read before
        // highlightText because that key is looked up inside the nested attrs object, not at the
        // top level.
        String title = JsonSerializer.getAsChecked("title", element, String.class);
        String start = JsonSerializer.getAsChecked("start", element, String.class);
        String directingId = JsonSerializer.getAsChecked("directing", element, String.class);
        String placeId = JsonSerializer.getAsChecked("place", element, String.class);
        String placeName = JsonSerializer.getAsChecked("placeName", element, String.class);
        JsonObject attrs = JsonSerializer.getAsChecked("attrs", element, JsonObject.class);
        String highlightText = JsonSerializer.getAsChecked("highlightText", attrs, String.class);
        String attributeSummary = JsonSerializer.getAsChecked("attributeSummary", element, String.class);
        String organization = JsonSerializer.getAsChecked("organization", element, String.class);

        // Id and uid use the directing id and the unparsed start string, e.g. directing "d7" and
        // start text "S" give "d7-S", so two entries with the same directing id differ by their
        // start text.
        String id = String.format("%s-%s", directingId, start);
        DateTime date = DateTimeHelper.parseLocalDate(start, "yyyy-MM-dd HH:mm:ss", "1970-01-01 00:00:01");
        String timeText = DateTimeHelper.formatLocalTime(date, "HH:mm");
        return new TheaterEventItemViewModel_()
                .id(id)
                .uid(id)
                .title(title)
                .start(date)
                .startText(timeText)
                .detailId(directingId)
                .placeId(placeId)
                .placeName(placeName)
                .info(attributeSummary)
                .highlight(highlightText)
                .organization(organization);

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // ViewDataBinding.setVariable returns false when the layout declares no variable with that
        // id, and that result goes to Preconditions.checkArgument with a message naming the
        // missing viewModel variable.
        Preconditions.checkArgument(binding.setVariable(com.mirovel.tv.BR.viewModel, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable of" +
                        " that name was not found in the layout.", "viewModel", this.getClass().getSimpleName()));

    }

    public List<EventDateViewModel> eventItems() {
        return eventItems;
    }

    /**
     * Stores the given list itself, without copying, and returns this so the call fits a setter
     * chain; the generated subclass overrides it to keep its own return type.
     */
    public TheaterEventItemViewModel eventItems(List<EventDateViewModel> eventItems) {
        this.eventItems = eventItems;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("\n\nTheaterEventItemViewModel{");
        sb.append(",\n\tuid='").append(uid);
        sb.append(",\n\ttitle='").append(title);
        sb.append(",\n\tstart='").append(this.start);
        sb.append(",\n\tplaceName='").append(this.placeName);
        sb.append(",\n\tcallbacks='").append(this.callbacks);
        sb.append('\'');
        sb.append(",\n\teventItems[");
        // Observable.from with no scheduler emits on the calling thread during subscribe, so each
        // child's timeText and ", " are appended before the closing bracket.
        Observable.from(this.eventItems)
                .subscribe(eventDate -> sb.append(eventDate.timeText)
                        .append(", "));
        sb.append("]");
        sb.append('}');
        return sb.toString();

    }

    @Override
    public int compareTo(TheaterEventItemViewModel other) {
        // Null start values sort first: if only other lacks one the result is 1, if only this
        // lacks one it is -1, and two missing times compare equal.
        DateTime givenDate = other.start;

        if (givenDate == null) {
            return this.start == null ? 0 : 1;
        }
        if (this.start == null) {
            return givenDate == null ? 0 : -1;
        }

        return this.start.compareTo(givenDate);
    }
}
