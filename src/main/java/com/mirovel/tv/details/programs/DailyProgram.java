/*
 * Holds one day's list of event items together with its date. Each item added or inserted, and
 * each item renumbered by updateItems, gets its list index written into its pos field. Equality
 * and hashing use only the day of year of the date. Parcelling carries the date and position field
 * but none of the items.
 */
package com.mirovel.tv.details.programs;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrenex.commons.helpers.DateTimeHelper;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class DailyProgram<T extends ItemViewModel> extends ArrayList<T> implements Parcelable {


    private DateTime date;
    private int position;


    @SafeVarargs
    public DailyProgram(T... items) {
        // Collections.addAll calls the overridden add for each item, so positions are set and the
        // date stays null.
        Collections.addAll(this, items);
    }


    public DailyProgram(DateTime date, List<T> playables) {
        super();
        // ArrayList.addAll bypasses the overridden add, hence the updateItems call to number the
        // items.
        addAll(playables);
        updateItems();

        this.date = date;
    }

    protected DailyProgram(Parcel in) {
        position = in.readInt();
        // Restored programs come back empty: only position and date are read, with second
        // precision.
        date = DateTimeHelper.parseDate(in.readString(), "yyyy-MM-dd HH:mm:ss");
    }

    public static final Creator<DailyProgram> CREATOR = new Creator<DailyProgram>() {
        @Override
        public DailyProgram createFromParcel(Parcel in) {
            return new DailyProgram(in);
        }

        @Override
        public DailyProgram[] newArray(int size) {
            return new DailyProgram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(DateTimeHelper.toStoreableDateString(date, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public boolean add(T item) {
        setPosOf(item, this.size());
        return super.add(item);
    }

    @Override
    public void add(int location, T object) {
        // Only the inserted item gets its index; items shifted to the right keep their old pos
        // until updateItems runs.
        setPosOf(object, location);
        super.add(location, object);
    }

    /**
     * Rewrites every item's pos to its current index, from the last to the first.
     */
    public void updateItems() {
        final int N = size() - 1;

        for (int i = N; i >= 0; i--)
            setPosOf(get(i), i);
    }


    public DateTime getDate() {
        return date;
    }

    public DailyProgram setDate(DateTime date) {
        this.date = date;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DailyProgram that = (DailyProgram) o;

        // Two programs are equal when both dates are null or both share a day of year, regardless
        // of items or year; 5 March 2023 equals 5 March 2024.
        return !(date != null ? that.date == null || date.getDayOfYear() != that.date.getDayOfYear() : that.date != null);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the same day-of-year value as equals, so equal programs always hash alike.
        result = 31 * result + (date != null ? date.getDayOfYear() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "DailyProgram{" +
                "date=" + date +
                ", position=" + position +
                ", items=[" + this.size() +
                "]}";
    }

    /**
     * Items of any other type are stored without a position.
     */
    private void setPosOf(final T item, final int pos) {
        if (item instanceof CinemaEventItemViewModel)
            ((CinemaEventItemViewModel) item).pos = pos;
        else if (item instanceof TVEventItemViewModel)
            ((TVEventItemViewModel) item).pos = pos;
    }
}
