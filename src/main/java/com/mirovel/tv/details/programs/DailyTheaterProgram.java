/*
 * Holds one day's list of theater event items with a date, and keeps each item's pos field equal
 * to its index on add, append and updateItems. Unlike DailyProgram, equality needs the same items
 * in the same order and an identical date instant. The date and position field are written to a
 * parcel as a serializable and an int; the items are not written.
 */
package com.mirovel.tv.details.programs;

import android.os.Parcel;
import android.os.Parcelable;

import com.fernandocejas.arrow.collections.Lists;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class DailyTheaterProgram extends ArrayList<TheaterEventItemViewModel> implements Parcelable {

    private DateTime date;
    private int position;

    public DailyTheaterProgram(DateTime date, TheaterEventItemViewModel... items) {
        super();

        // addAll skips the overridden add, so updateItems numbers the items afterwards, and the
        // date is set last.
        addAll(Lists.newArrayList(items));
        updateItems();

        this.date = date;
    }

    @Override
    public boolean add(TheaterEventItemViewModel item) {
        setPosOf(item, this.size());
        return super.add(item);
    }

    @Override
    public void add(int location, TheaterEventItemViewModel object) {
        setPosOf(object, location);
        // Items after location keep their previous pos until updateItems is called.
        super.add(location, object);
    }

    public void updateItems() {
        final int N = size() - 1;

        // Walks from the last index down to 0, giving each item its current index.
        for (int i = N; i >= 0; i--)
            setPosOf(get(i), i);
    }

    public DateTime getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "DailyTheatreProgram{" +
                "date=" + date +
                ", position=" + position +
                ", items=" + super.toString() +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DailyTheaterProgram)) return false;
        if (!super.equals(o)) return false;

        DailyTheaterProgram that = (DailyTheaterProgram) o;

        // Compares the full date instant, so the same day at different times makes two programs
        // unequal.
        return date.equals(that.date);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the list hash with the date hash, matching the two checks in equals.
        result = 31 * result + date.hashCode();
        return result;
    }

    private void setPosOf(final TheaterEventItemViewModel item, final int pos) {
        item.pos = pos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only date and position go into the parcel; the items are not written, so a restored
        // program starts empty.
        dest.writeSerializable(this.date);
        dest.writeInt(this.position);
    }

    protected DailyTheaterProgram(Parcel in) {
        this.date = (DateTime) in.readSerializable();
        this.position = in.readInt();
    }

    public static final Creator<DailyTheaterProgram> CREATOR = new Creator<DailyTheaterProgram>() {
        @Override
        public DailyTheaterProgram createFromParcel(Parcel source) {
            return new DailyTheaterProgram(source);
        }

        @Override
        public DailyTheaterProgram[] newArray(int size) {
            return new DailyTheaterProgram[size];
        }
    };
}
