/*
 * A single screening entry that pairs a place and a movie with a list of event dates, shown in a
 * list cell. bind fills the dates line in the full layout from eventItems, and groupTimesByDay
 * turns the same list into one entry per day carrying a joined list of times. The class also
 * copies itself into a MovieScreeningViewModel_ via clone, writes and reads its fields through a
 * Parcel in a fixed order, and sorts screenings by place name with nulls first.
 */
package com.mirovel.tv.details.datasheet;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.R;
import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.details.programs.EventDateViewModel_;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

import java.util.List;

import rx.Observable;

public class MovieScreeningViewModel extends ItemWithGoaCellViewModel implements Parcelable, Comparable<MovieScreeningViewModel> {
    public String uid;
    public String placeId;
    public String movieId;
    public String movieTitle;
    public String placeName;

    /**
     * Starts as an empty list so bind and groupTimesByDay can iterate it before any setter has
     * run.
     */
    private List<EventDateViewModel> eventItems = Lists.newArrayList();


    public MovieScreeningViewModel() {
        super();

    }

    @Override
    protected int getDefaultLayout() {
        // The layout comes from the layoutRes field, which clone and the callers set, so it must
        // be assigned before the model is used.
        return layoutRes;
    }


    @Override
    public final MovieScreeningViewModel_ clone() {
        // Builds a new MovieScreeningViewModel_ with the same id and copies every field, including
        // goaZone, layoutRes and callbacks; eventItems is handed to the copy's setter as the same
        // list reference.
        return new MovieScreeningViewModel_()
                .id(id())//keep the same id
                .uid(uid)
                .placeId(placeId)
                .movieId(movieId)
                .movieTitle(movieTitle)
                .placeName(placeName)
                .eventItems(eventItems)

                .goaZone(goaZone)
                .layoutRes(layoutRes)
                .callbacks(callbacks)
                ;


    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // checkArgument fails with the formatted message when setVariable returns false, that is,
        // when the layout has no variable for that slot.
        Preconditions.checkArgument(binding.setVariable(1, this), String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.", "viewModel", getClass().getSimpleName()));


    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);
        Context ctx = holder.getDataBinding().getRoot().getContext();

        TextView tvPlaceName = holder.getDataBinding().getRoot().findViewById(R.id.tv_place_name);
        if (tvPlaceName != null) {
            if (!TextUtils.isEmpty(this.placeName)) {

            }
        }

        // tv_info is not null-checked, so this branch requires the screening layout to contain
        // R.id.itemDates.
        if (this.layoutRes == R.layout.model_movie_screening_full)
        {
            TextView tv_info = holder.getDataBinding().getRoot().findViewById(R.id.itemDates);
            // The spannable text is built from the whole eventItems list and replaces whatever
            // text the cell held before.
            SpannableStringBuilder text = EventDateViewModel.getSpannableDateStringBuilder(this.eventItems(), ctx);
            tv_info.setText(text);

        }

    }

    public List<EventDateViewModel> eventItems() {
        return eventItems;
    }

    public MovieScreeningViewModel eventItems(List<EventDateViewModel> eventItems) {
        this.eventItems = eventItems;
        return this;
    }

    /**
     * Groups eventItems by getDayOfYear, formats the day once per group, then joins each item's
     * HH:mm time followed by its attributes. For example, 18:00 and 20:30 on the same day with
     * empty attributes give timeText "18:00, 20:30". An empty eventItems list returns an empty
     * list.
     */
    public final List<EventDateViewModel> groupTimesByDay(Context ctx) {

        List<EventDateViewModel> ret = Lists.newArrayList();
        Observable.from(this.eventItems)
                .groupBy((dateVm) -> dateVm.dateTime.getDayOfYear())
                .flatMap(dayObs -> dayObs.toList().flatMap((List<EventDateViewModel> dateVms) -> {
                    // The first item of each day is cast to EventDateViewModel_ and reused as that
                    // day's result, so every list element must be of that type. These first items
                    // are changed in place, and their dateText, timeText and layoutRes stay
                    // changed in eventItems as well.
                    EventDateViewModel_ model = (EventDateViewModel_) dateVms.get(0);
                    String dateTxt = DateTimeHelper.formatDate(model.dateTime, 2, ctx);
                    return Observable.from(dateVms)
                            .flatMap((vm) -> Observable.just(String.format("%s%s", DateTimeHelper.formatLocalTime(vm.dateTime, "HH:mm"), vm.attributes)))
                            .toList()
                            .flatMap((items) -> {
                                model.dateText(dateTxt).timeText(TextUtils.join(", ", items));
                                return Observable.just(model);
                            });
                })).collect(() -> ret, (list, model) -> list.add(model.layoutRes(R.layout.cell_event_date_screening_details_horizontal))).subscribe();
        return ret;
    }

// ----------------------- PARCELABLE -----------------------

    protected MovieScreeningViewModel(Parcel in) {
        // The superclass reads first and the fields follow in exactly the order writeToParcel
        // writes them, so the two methods must be changed together.
        super(in);
        this.uid = in.readString();
        this.placeId = in.readString();
        this.movieId = in.readString();
        this.movieTitle = in.readString();
        this.placeName = in.readString();
        this.eventItems = in.createTypedArrayList(EventDateViewModel.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeString(this.uid);
        dest.writeString(this.placeId);
        dest.writeString(this.movieId);
        dest.writeString(this.movieTitle);
        dest.writeString(this.placeName);
        dest.writeTypedList(this.eventItems);
    }

    public static final Creator<MovieScreeningViewModel> CREATOR = new Creator<MovieScreeningViewModel>() {
        @Override
        public MovieScreeningViewModel createFromParcel(Parcel source) {

            return new MovieScreeningViewModel(source);
        }

        @Override
        public MovieScreeningViewModel[] newArray(int size) {

            return new MovieScreeningViewModel[size];
        }
    };

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public int compareTo(MovieScreeningViewModel movieScreeningViewModel) {

        // A screening whose placeName is null sorts before one with a name, and two null names
        // compare as 0; otherwise names use String.compareTo, so "Arena" comes before "Cinema".
        if (movieScreeningViewModel.placeName == null) {
            return this.placeName == null ? 0 : 1;
        }
        if (this.placeName == null) {
            return movieScreeningViewModel.placeName == null ? 0 : -1;
        }
        return this.placeName.compareTo(movieScreeningViewModel.placeName);
    }
}
