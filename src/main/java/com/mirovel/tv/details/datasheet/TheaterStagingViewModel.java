/*
 * Describes one play's stagings at one place as an Epoxy row bound through Android data binding,
 * with itself as the viewModel variable. It closely follows the TV screening row: the place and
 * play strings and an EventDateViewModel list travel through clone, the Parcel constructor and
 * writeToParcel. bind fills the times text for one layout only, groupTimesByDay folds the events
 * into one row per day, and compareTo orders rows by place name. Setting the event list and adding
 * each day row also write verbose log entries.
 */
package com.mirovel.tv.details.datasheet;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.Preconditions;
import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.details.programs.EventDateViewModel_;
import com.mirovel.tv.goads.ItemWithGoaCellViewModel;

import java.util.List;

import rx.Observable;

import trikita.log.Log;

public class TheaterStagingViewModel extends ItemWithGoaCellViewModel
        implements Parcelable, Comparable<TheaterStagingViewModel> {

    public String uid;

    public String placeId;

    public String placeName;

    public String playId;

    public String playTitle;

    /**
     * Starts empty so that bind and groupTimesByDay work before any events are set.
     */
    private List<EventDateViewModel> eventItems = Lists.newArrayList();

    public TheaterStagingViewModel() {

    }

    /**
     * Reads uid, placeId, playId, playTitle, then placeName, which is not the order the fields are
     * declared in; writeToParcel writes the same sequence, and both must change together.
     */
    protected TheaterStagingViewModel( Parcel in ) {
        super( in );
        this.uid = in.readString();
        this.placeId = in.readString();
        this.playId = in.readString();
        this.playTitle = in.readString();
        this.placeName = in.readString();
        this.eventItems = in.createTypedArrayList( EventDateViewModel.CREATOR );
    }

    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    /**
     * Copies the id, strings, event list, layout, goa zone and callbacks into a new
     * TheaterStagingViewModel_ through its chained setters.
     */
    @Override
    public final TheaterStagingViewModel_ clone() {
        TheaterStagingViewModel_ clone = new TheaterStagingViewModel_().id( id() )
                .uid( uid )
                .placeId( placeId )
                .playId( playId )
                .playTitle( playTitle )
                .placeName( placeName )
                .eventItems( eventItems )
                .layoutRes( layoutRes )
                .goaZone( goaZone )
                .callbacks( callbacks );
        return clone;
    }

    @Override protected void setDataBindingVariables( ViewDataBinding binding ) {
        // 1 is the id of the "viewModel" binding variable
        Preconditions.checkArgument( binding.setVariable( 1, this ), String.format(
                "The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                "viewModel", this.getClass().getSimpleName()
        ) );

    }

    @Override
    public void bind( DataBindingEpoxyModel.DataBindingHolder holder ) {
        super.bind( holder );
        final Context context = holder.getDataBinding().getRoot().getContext();
        // findViewById gives null when the bound layout has no view with this id, which the check
        // allows for.
        TextView cinemaName = holder.getDataBinding().getRoot().findViewById( 2131296500 );
        if( cinemaName != null ) TextUtils.isEmpty( placeName );
        // Only the theater row layout shows the staging times
        if( layoutRes == 2131492980 ) {
            TextView tvTimes = holder.getDataBinding().getRoot().findViewById( 2131296491 );
            tvTimes.setText( EventDateViewModel.getSpannableDateStringBuilder( eventItems(), context ) );
        }
    }

    public List<EventDateViewModel> eventItems() {
        return eventItems;
    }

    /**
     * Logs the incoming list, then keeps that list itself rather than a copy.
     */
    public TheaterStagingViewModel eventItems( List<EventDateViewModel> someEvents ) {
        Log.v( "eventItems set", someEvents );
        this.eventItems = someEvents;
        return this;
    }

    // Builds one row per day, holding the day text and that day's joined times.
    public final List<EventDateViewModel> groupTimesByDay( Context context ) {
        // The chain has no schedulers and finishes inside subscribe(), so this list is complete on
        // return; no events means an empty list.
        List<EventDateViewModel> list = Lists.newArrayList();

        // Groups by day of year. Example: events at 19:00 and 21:30 on one day give one row whose
        // timeText is "19:00, 21:30".
        Observable.from( eventItems )
                  .groupBy( o -> o.dateTime.getDayOfYear() )
                  .flatMap( group -> group.toList().flatMap( columns -> {
                      // Each day's first event is reused as that day's row and changed in place,
                      // so it must be an EventDateViewModel_; the other events of that day only
                      // supply their times.
                      final EventDateViewModel_ item = (EventDateViewModel_) columns.get( 0 );

                      final String dayName =
                              DateTimeHelper.formatDate( item.dateTime, 65554, context );

                      return Observable.from( columns ).flatMap( each -> Observable.just(

                              DateTimeHelper.formatLocalTime( each.dateTime, "HH:mm" )
                      ) ).toList().flatMap( times -> {

                          item.dateText( dayName ).timeText(
                                  TextUtils.join( ", ", times ) );

                          // collect then logs each row and sets its layout resource before adding
                          // it to the list.
                          return Observable.just( item );
                      } );
                  } ) )
                  .collect( () -> list,
                          ( aggregate, item ) -> {
                              Log.v("event row", item.id(), item.dateText, item.timeText);
                              aggregate.add( item.layoutRes( 2131492939 ) );

                          } )
                  .subscribe();

        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes superclass state first, then the fields in the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        super.writeToParcel( dest, flags );
        dest.writeString( this.uid );
        dest.writeString( this.placeId );
        dest.writeString( this.playId );
        dest.writeString( this.playTitle );
        dest.writeString( this.placeName );
        dest.writeTypedList( this.eventItems );
    }

    /**
     * Null place names sort first and two nulls tie; otherwise String.compareTo orders the names
     * case-sensitively.
     */
    @Override
    public int compareTo( TheaterStagingViewModel obj ) {

        if( obj.placeName == null ) {
            return placeName == null ? 0 : 1;
        }
        if( placeName == null ) {
            return obj.placeName == null ? 0 : -1;
        }
        return placeName.compareTo(obj.placeName);
    }

    /**
     * Unparcelling yields a plain TheaterStagingViewModel, not a TheaterStagingViewModel_.
     */
    public static final Creator<TheaterStagingViewModel> CREATOR = new Creator<TheaterStagingViewModel>() {
        @Override public TheaterStagingViewModel createFromParcel( Parcel source ) {
            return new TheaterStagingViewModel( source );
        }

        @Override public TheaterStagingViewModel[] newArray( int size ) {
            return new TheaterStagingViewModel[size];
        }
    };
}
