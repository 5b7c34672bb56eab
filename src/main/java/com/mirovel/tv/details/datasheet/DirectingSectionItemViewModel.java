/*
 * Models one row of a directing section, made of a place, a title, the director's position and a
 * list of event dates. fromJsonAndLayout builds a chained model from a section JSON object, and
 * clone copies the current fields into a fresh model. Instances move between Android components as
 * Parcelables: writeToParcel and the Parcel constructor each run the superclass part first and
 * then the same fields in the same order. The layout reads the model through its "viewModel"
 * data-binding variable.
 */
package com.mirovel.tv.details.datasheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;

import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

import java.util.List;

import rx.Observable;

public class DirectingSectionItemViewModel extends ItemWithGoaCellViewModel implements Parcelable {
    public String uid;
    public String placeId;
    public String title;
    public String info;
    public String placeName;
    public String positionName;
    /**
     * Starts as an empty list, so toString and writeTypedList have a list to work with until
     * eventItems(...) replaces it.
     */
    private List<EventDateViewModel> eventItems = Lists.newArrayList(new EventDateViewModel[0]);

    public DirectingSectionItemViewModel() {
        super();
    }

    protected DirectingSectionItemViewModel(final Parcel in) {
        super(in);
        // These reads must stay in the order writeToParcel writes the values: placeId, placeName,
        // info, positionName, layoutRes, then eventItems. uid and title are not read here.
        placeId = in.readString();
        placeName = in.readString();
        info = in.readString();
        positionName = in.readString();
        layoutRes = in.readInt();
        eventItems = in.createTypedArrayList(EventDateViewModel.CREATOR);
    }

    @Override
    protected int getDefaultLayout() {
        // Uses layoutRes as the default layout, so it is 0 until layoutRes is set by a setter or
        // read from a Parcel.
        return layoutRes;
    }

    @Override
    public final DirectingSectionItemViewModel_ clone() {
        // The copy shares the same eventItems list instance, because the setter stores the
        // reference it is given. goaZone and callbacks are carried over as well.
        return new DirectingSectionItemViewModel_()
            .id(id())
            .uid(uid)
            .placeId(placeId)
            .placeName(placeName)
            .title(title)
            .info(info)
            .positionName(positionName)
            .layout(getLayout())
            .goaZone(goaZone)
            .eventItems(eventItems)
            .callbacks(callbacks);
    }

    public static DirectingSectionItemViewModel_ fromJsonAndLayout(final JsonObject programsSectionObject, final int layout) {
        // The section "id" is used as the Epoxy id, as uid and as placeId, so one string drives
        // both identity and content. info and eventItems are left at their defaults.
        final String placeId = JsonSerializer.getAsChecked("id", programsSectionObject, String.class);
        final String title = JsonSerializer.getAsChecked("title", programsSectionObject, String.class);
        final String placeName = JsonSerializer.getAsChecked("theatricalCompanyName", programsSectionObject, String.class);
        final String positionName = JsonSerializer.getAsChecked("positionName", programsSectionObject, String.class);
        return new DirectingSectionItemViewModel_()
            .id(placeId)
            .uid(placeId)
            .placeId(placeId)
            .title(title)
            .placeName(placeName)
            .positionName(positionName)
            .layout(layout);
    }

    @Override
    protected void setDataBindingVariables(final ViewDataBinding binding) {
        // 1 is the binding id of the layout's "viewModel" variable
        Preconditions.checkArgument(
            binding.setVariable(1, this),
            String.format("The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                "viewModel", getClass().getSimpleName())
        );
    }

    public DirectingSectionItemViewModel eventItems(final List<EventDateViewModel> eventItems) {
        this.eventItems = eventItems;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("\n\nDirectingSectionItemViewModel{");
        stringBuilder.append(",\n\tuid='")
            .append(uid);
        stringBuilder.append(",\n\ttitle='")
            .append(title);
        stringBuilder.append(",\n\tinfo='")
            .append(info);
        stringBuilder.append('\'');
        stringBuilder.append(",\n\teventItems[");
        // This subscription runs synchronously over the list. Each timeText is followed by ", ",
        // so two items A and B print as "[A, B, ]".
        Observable.from(eventItems).subscribe(item -> {
            stringBuilder.append(item.timeText);
            stringBuilder.append(", ");
        });
        stringBuilder.append("]");
        stringBuilder.append(",\n\tcallbacks='")
            .append(callbacks);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The superclass data is written first because the Parcel constructor calls super(in)
        // before it reads these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(placeId);
        dest.writeString(placeName);
        dest.writeString(info);
        dest.writeString(positionName);
        dest.writeInt(layoutRes);
        // writeTypedList pairs with createTypedArrayList in the constructor, which rebuilds each
        // element through EventDateViewModel.CREATOR.
        dest.writeTypedList(eventItems);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<DirectingSectionItemViewModel> CREATOR
        = new Creator<DirectingSectionItemViewModel>() {

        @Override
        public DirectingSectionItemViewModel createFromParcel(Parcel in) {
            return new DirectingSectionItemViewModel(in);
        }

        @Override
        public DirectingSectionItemViewModel[] newArray(int size) {
            return new DirectingSectionItemViewModel[size];
        }
    };
}
