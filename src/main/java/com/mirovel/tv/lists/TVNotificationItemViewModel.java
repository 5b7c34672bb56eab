/*
 * Epoxy data-binding model for one TV program reminder. It can be turned into a
 * TVNotificationEntity and rebuilt from one, written to a Parcel, and sorted by its start time.
 * fromEntity parses the stored start string into a DateTime and re-formats it into startText,
 * while toEntity writes startText back as the stored start, so both directions use the same
 * yyyy-MM-dd HH:mm:ss pattern. clone and fromEntity both build the TVNotificationItemViewModel_
 * subtype. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.mirovel.tv.lists;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;
import com.mirovel.tv.lists.data.entity.TVNotificationEntity;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TVNotificationItemViewModel extends ItemWithGoaCellViewModel implements Parcelable, HasReminder, Comparable<EpoxyModel> {

    public String channelName;
    public String channelId;
    public String highlight;
    public int detailLayout;
    public String startText;
    /**
     * Starts as an empty list, so a fresh model does not hold null. eventItems replaces it by
     * reference.
     */
    private List<EventDateViewModel> eventItems = Lists.newArrayList();
    public int pos;
    public String movieId;
    public String programName;
    public String programId;
    public DateTime start;
    public boolean reminder;

    public TVNotificationItemViewModel() {
        super();
    }

    @Override
    public final TVNotificationItemViewModel_ clone() {
        // Copies each field through the subtype's setters. eventItems and callbacks are passed on
        // as references rather than rebuilt.
        return new TVNotificationItemViewModel_()
            .id(id())
            .uid(uid())
            .programId(this.programId)
            .programName(this.programName)
            .movieId(this.movieId)
            .highlight(this.highlight)
            .channelId(this.channelId)
            .channelName(this.channelName)
            .start(this.start)
            .startText(this.startText)
            .goaZone(this.goaZone)
            .reminder(this.reminder)
            .pos(this.pos)
            .eventItems(this.eventItems)
            .callbacks(this.callbacks)
            .detailLayout(this.detailLayout);
    }

    @Override
    protected int getDefaultLayout() {
        // Layout resource that Epoxy uses when no other layout has been set on the model.
        return 2131492963;
    }

    @Override
    public boolean hasReminder() {
        return false;
    }

    public TVNotificationItemViewModel eventItems(List<EventDateViewModel> eventItems) {
        this.eventItems = eventItems;
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable for the given id.
        // checkArgument then fails with a message naming viewModel and this class.
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                        "viewModel", this.getClass().getSimpleName()));
    }

    public TVNotificationEntity toEntity() {

        // Stores startText, not start, as the date, so the date persists only once start has been
        // formatted into startText. highlight, pos, eventItems and detailLayout are not passed to
        // the builder.
        return TVNotificationEntity.builder().uid(uid).programId(programId).programName(programName)
                .movieId(movieId).startDate(startText).channelId(channelId)
                .channelName(channelName).reminder(reminder).build();
    }

    public static TVNotificationItemViewModel_ fromEntity(TVNotificationEntity entity) {
        // A null stored date leaves start null. Otherwise the text is parsed in the device's
        // default time zone, so the same text maps to a different instant on devices in different
        // zones.
        DateTime start = entity.startDate() != null ? DateTimeHelper.parseDate(entity.startDate(),
                "yyyy-MM-dd HH:mm:ss", DateTimeZone.getDefault()) : null;
        // Re-formats with the same pattern, so startText holds the normalized form that toEntity
        // later stores.
        String startDate = DateTimeHelper.toStoreableDateString(start, "yyyy-MM-dd HH:mm:ss");

        return new TVNotificationItemViewModel_()
                .uid(entity.uid())
                .programId(entity.programId())
                .programName(entity.programName())
                .movieId(entity.movieId())
                .start(start)
                .startText(startDate)
                .channelId(entity.channelId())
                .channelName(entity.channelName())
                .reminder(entity.reminder());
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);
    }

    /* For parcelable interface */
    public static final Parcelable.Creator<TVNotificationItemViewModel> CREATOR = new Creator<TVNotificationItemViewModel>() {
        @Override
        public TVNotificationItemViewModel createFromParcel(Parcel source) {
            return new TVNotificationItemViewModel(source);
        }

        @Override
        public TVNotificationItemViewModel[] newArray(int size) {
            return new TVNotificationItemViewModel[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first and the parent constructor reads first. Every field after that
        // must be read back in this same order; reminder goes as a single byte, 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeString(this.programId);
        dest.writeString(this.programName);
        dest.writeString(this.movieId);
        dest.writeString(this.channelId);
        dest.writeString(this.channelName);
        dest.writeString(this.highlight);
        // DateTime travels as a Serializable, and the constructor casts it back.
        dest.writeSerializable(this.start);
        dest.writeString(this.startText);
        dest.writeByte(this.reminder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.detailLayout);
        dest.writeInt(this.pos);
        dest.writeTypedList(this.eventItems);
    }

    protected TVNotificationItemViewModel(Parcel in) {
        super(in);
        this.programId = in.readString();
        this.programName = in.readString();
        this.movieId = in.readString();
        this.channelId = in.readString();
        this.channelName = in.readString();
        this.highlight = in.readString();
        this.start = (DateTime) in.readSerializable();
        this.startText = in.readString();
        this.reminder = in.readByte() != 0;
        this.detailLayout = in.readInt();
        this.pos = in.readInt();
        // Rebuilds the list through EventDateViewModel.CREATOR, which matches the writeTypedList
        // call in writeToParcel.
        this.eventItems = in.createTypedArrayList(EventDateViewModel.CREATOR);
    }

    /* For Comparable interface */
    @Override
    public int compareTo(EpoxyModel other) {
        // A missing start counts as 0 ms, and so does any model that is not a
        // TVNotificationItemViewModel. For example, a start of 1000 ms against a null start gives
        // Long.compare(1000, 0) = 1, so the null one sorts first.
        long thisTime = start != null ? start.getMillis() : 0;
        long otherTime = 0;
        if (other instanceof TVNotificationItemViewModel) {
            DateTime startTime = ((TVNotificationItemViewModel) other).start;
            otherTime = startTime != null ? startTime.getMillis() : 0;
        }
        return Long.compare(thisTime, otherTime);
    }

    @Override
    public void setReminder(boolean reminder) {
        // Changes only this object's flag. toEntity carries the new value into the stored entity.
        this.reminder = reminder;
    }

    @Override
    public TVNotificationEntity toNotificationEntity() {
        return toEntity();
    }

    @Override
    public String getKey() {
        // The key is the program id, so two items for the same program share one key.
        return programId;
    }
}
