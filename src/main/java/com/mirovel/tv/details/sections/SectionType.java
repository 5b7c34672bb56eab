/*
 * Builds a registry of section kinds from the section_types resource array, keyed by each entry's
 * resource id. find and the named accessors hand out the shared instances from that registry. init
 * must run first, because values stays null until it does. Every later lookup reads the same
 * SparseArray, so an icon set on a returned instance is seen by every other caller. Instances also
 * travel through a Parcel, which writes id, name and iconRes in that order and reads them back
 * into a new object.
 */
package com.mirovel.tv.details.sections;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.fernandocejas.arrow.optional.Optional;
import com.mirovel.tv.R;

import trikita.log.Log;

public class SectionType implements Parcelable {

    /**
     * Holds the array loaded by init and stays open afterwards; a second init recycles it before
     * loading again.
     */
    static TypedArray sKeys;
    /**
     * Maps each resource id to its instance; it is null until init runs, so a find before that
     * throws a NullPointerException.
     */
    private static SparseArray<SectionType> values;

    public static final Creator<SectionType> CREATOR = new Creator<SectionType>() {
        @Override
        public SectionType createFromParcel(Parcel in) {
            return new SectionType(in);
        }

        @Override
        public SectionType[] newArray(int size) {
            return new SectionType[size];
        }
    };

    public int id;
    public String name;
    public int iconRes;

    public SectionType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static void init(Context context) {
        if (sKeys != null) {
            sKeys.recycle();
        }
        sKeys = context.getResources().obtainTypedArray(R.array.section_types);

        int len = sKeys.length();
        values = new SparseArray<>(len);
        for (int i = 0; i < len; ++i) {
            // Each entry's resource id becomes the key, and an entry that is not a resource yields
            // -1. A repeated id overwrites the earlier instance, so the map can end up with fewer
            // entries than len.
            int id = sKeys.getResourceId(i, -1);
            values.put(id, new SectionType(id, sKeys.getString(i)));
        }
    }

    /**
     * Returns the shared registered instance, or an absent Optional when the id was not in the
     * array.
     */
    public static Optional<SectionType> find(int id) {
        return Optional.fromNullable(values.get(id));
    }

    /**
     * Each named accessor looks up a fixed string id and calls get(), so it only succeeds when
     * that id is listed in section_types.
     */
    public static SectionType sectionDescr() {
        return find(R.string.section_type_descr).get();
    }

    public static SectionType sectionDates() {
        return find(R.string.section_type_dates).get();
    }

    public static SectionType sectionTVDates() {
        return find(R.string.section_type_tv_dates).get();
    }

    public static SectionType sectionPerson() {
        return find(R.string.section_type_person).get();
    }

    public static SectionType sectionCast() {
        return find(R.string.section_type_cast).get();
    }

    public static SectionType sectionLinks() {
        return find(R.string.section_type_links).get();
    }

    public static SectionType sectionComments() {
        return find(R.string.section_type_comments).get();
    }

    public static SectionType sectionRelated() {
        return find(R.string.section_type_related).get();
    }

    public static SectionType sectionFilm() {
        return find(R.string.section_type_film).get();
    }

    public static SectionType sectionGuide() {
        return find(R.string.section_type_guide).get();
    }

    public static SectionType sectionTv() {
        return find(R.string.section_type_tv).get();
    }

    public static SectionType sectionCinema() {
        return find(R.string.section_type_cinema).get();
    }

    public static SectionType sectionTheatre() {
        return find(R.string.section_type_theatre).get();
    }

    public static SectionType sectionDirecting() {
        return find(R.string.section_type_directing).get();
    }

    public static SectionType sectionArticles() {
        return find(R.string.section_type_articles).get();
    }

    public static SectionType sectionRecommend() {
        return find(R.string.section_type_recommend).get();
    }

    public static SectionType sectionPlaces() {
        return find(R.string.section_type_places).get();
    }

    /**
     * Maps a data-sheet key to a section kind; both movie and cinema give the film section. Any
     * other key, including a case variant such as Movie, returns null.
     */
    public static SectionType sectionTypeForDataSheet(@NonNull String dataSheet) {
        Log.d("sectionTypeForDataSheet", dataSheet);
        switch (dataSheet) {
            case "movie":
                return sectionFilm();
            case "person":
                return sectionPerson();
            case "directing":
                return sectionDirecting();
            case "article":
                return sectionArticles();
            case "place":
                return sectionPlaces();
            case "cinema":
                return sectionFilm();
        }

        return null;
    }

    /**
     * Sets the icon on this instance and returns it for chaining. with() and bind() in the view
     * model show the icon only when this value is above zero.
     */
    public SectionType iconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    @Override
    public String toString() {
        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.iconRes);
    }

    protected SectionType(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.iconRes = in.readInt();
    }
}
