/*
 * Holds the criteria of an event search (free text, what, when and where choices, a from and until
 * date, a favorites-only flag) as a list item model that binds itself to a layout and can be
 * written to and read from a Parcel. The dates stay as strings in the pattern yyyy.MM.dd. and are
 * only parsed when one of the four date methods is called. Each parse goes through
 * DateTimeHelper.parseLocalDate, with the current local time passed as its third argument. The
 * generated subclass EventSearchViewModel_ supplies the fluent setters that clone uses.
 */
package com.mirovel.tv.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;

import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.lists.ItemViewModel;

import org.joda.time.DateTime;

public class EventSearchViewModel extends ItemViewModel implements Parcelable {

    public String searchTerm;
    public String searchWhat;
    public String searchWhen;
    public String searchWhere;
    /**
     * searchFrom and searchUntil must match the pattern yyyy.MM.dd., trailing dot included, for
     * the date methods below to parse them.
     */
    public String searchFrom;
    public String searchUntil;
    public boolean onlyFavorite;

    public EventSearchViewModel() {
    }

    @Override
    public final EventSearchViewModel_ clone() {
        // Copies id, uid, every search field and callbacks into a new generated model; title,
        // layoutRes and detailLayout are not passed to the copy.
        return new EventSearchViewModel_()
                .id(id())
                .uid(this.uid)
                .searchTerm(this.searchTerm)
                .searchWhat(this.searchWhat)
                .searchWhen(this.searchWhen)
                .searchWhere(this.searchWhere)
                .searchFrom(this.searchFrom)
                .searchUntil(this.searchUntil)
                .onlyFavorite(this.onlyFavorite)
                .callbacks(this.callbacks);
    }

    /**
     * setVariable returns false when the layout has no variable with the given id, so
     * checkArgument fails with a message naming the variable and this class.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Variable id 1 is the layout's "viewModel" binding variable.
        Preconditions.checkArgument(binding.setVariable(1, this),
                String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                        "viewModel", getClass().getSimpleName()));
    }

    @Override
    protected int getDefaultLayout() {
        return 2131492919;
    }

    @Override
    public String toString() {
        return "\n\nEventSearchViewModel{" +
                "id='" + id() + ",\n\t" +
                "uid='" + uid + ",\n\t" +
                "searchTerm='" + searchTerm + '\'' +
                ",\n\tsearchWhat='" + searchWhat + '\'' +
                ",\n\tsearchWhen='" + searchWhen + '\'' +
                ",\n\tsearchWhere='" + searchWhere + '\'' +
                ",\n\tonlyFavorite=" + onlyFavorite +
                ",\n\t" +
                "callbacks=" + callbacks +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's state is written first and read first by super(in); the fields after it
        // must keep the same order in both methods, or every later value is read into the wrong
        // field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.searchTerm);
        dest.writeString(this.searchWhat);
        dest.writeString(this.searchWhen);
        dest.writeString(this.searchWhere);
        dest.writeString(this.searchFrom);
        dest.writeString(this.searchUntil);
        // The boolean travels as a byte; the reader treats only 1 as true.
        dest.writeByte(this.onlyFavorite ? (byte) 1 : (byte) 0);
    }

    protected EventSearchViewModel(Parcel in) {
        super(in);
        this.searchTerm = in.readString();
        this.searchWhat = in.readString();
        this.searchWhen = in.readString();
        this.searchWhere = in.readString();
        this.searchFrom = in.readString();
        this.searchUntil = in.readString();
        this.onlyFavorite = in.readByte() == 1;
    }

    /**
     * Parcelable needs this static creator to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<EventSearchViewModel> CREATOR = new Creator<EventSearchViewModel>() {
        @Override
        public EventSearchViewModel createFromParcel(Parcel source) {
            return new EventSearchViewModel(source);
        }

        @Override
        public EventSearchViewModel[] newArray(int size) {
            return new EventSearchViewModel[size];
        }
    };

    /**
     * Converts a yyyy.MM.dd. string to the yyyy-MM-dd form by parsing and reformatting, so the
     * dots become dashes and the trailing dot is dropped.
     */
    public String searchFromValue() {
        return DateTimeHelper.toStoreableDateString(DateTimeHelper.parseLocalDate(this.searchFrom, "yyyy.MM.dd.", DateTimeHelper.nowLocal()), "yyyy-MM-dd");
    }

    public String searchUntilValue() {
        return DateTimeHelper.toStoreableDateString(DateTimeHelper.parseLocalDate(this.searchUntil, "yyyy.MM.dd.", DateTimeHelper.nowLocal()), "yyyy-MM-dd");
    }

    /**
     * Returns the parsed value itself, with no reformatting, for callers that need a DateTime.
     */
    public DateTime searchFromDateTime() {
        return DateTimeHelper.parseLocalDate(this.searchFrom, "yyyy.MM.dd.", DateTimeHelper.nowLocal());
    }

    public DateTime searchUntilDateTime() {
        return DateTimeHelper.parseLocalDate(this.searchUntil, "yyyy.MM.dd.", DateTimeHelper.nowLocal());
    }


}
