/*
 * Describes one movie's screenings on one TV channel as an Epoxy row bound through Android data
 * binding, with itself as the viewModel variable. The channel and movie strings and an
 * EventDateViewModel list travel together through clone, the Parcel constructor and writeToParcel.
 * bind fills the times text for one layout only. groupTimesByDay folds the flat event list into
 * one row per day, and compareTo orders screenings by channel name.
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

public class TVScreeningViewModel extends ItemWithGoaCellViewModel
        implements Parcelable, Comparable<TVScreeningViewModel> {

    public String uid;

    public String channelId;

    public String channelName;

    public String movieId;

    public String movieTitle;

    /**
     * Starts empty so that bind, groupTimesByDay and toString work before any events are set.
     */
    private List<EventDateViewModel> eventItems = Lists.newArrayList();

    public TVScreeningViewModel() {

    }

    /**
     * Reads superclass state first, then uid, channelId, channelName, movieId, movieTitle and the
     * event list, exactly as writeToParcel writes them; changing one order without the other
     * shifts every later value.
     */
    protected TVScreeningViewModel( Parcel in ) {
        super( in );
        this.uid = in.readString();
        this.channelId = in.readString();
        this.channelName = in.readString();
        this.movieId = in.readString();
        this.movieTitle = in.readString();
        this.eventItems = in.createTypedArrayList( EventDateViewModel.CREATOR );
    }

    @Override
    public void bind( DataBindingEpoxyModel.DataBindingHolder holder ) {
        super.bind( holder );

        final Context context = holder.getDataBinding().getRoot().getContext();
        // findViewById returns null when the bound layout has no view with this id, which is why
        // the next line checks for null.
        TextView cinemaName = holder.getDataBinding().getRoot().findViewById( 2131296500 );
        if ( cinemaName != null ) {
            TextUtils.isEmpty( channelName );
        }
        // Only the TV row layout shows the screening times
        if ( layoutRes == 2131492982 ) {
            TextView tvTimes = holder.getDataBinding().getRoot().findViewById( 2131296491 );
            tvTimes.setText( EventDateViewModel.getSpannableDateStringBuilder( eventItems(), context ) );
        }
    }

    public List<EventDateViewModel> eventItems() {
        return eventItems;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a clone built from this model shares
     * the same list.
     */
    public TVScreeningViewModel eventItems( List<EventDateViewModel> someEvents ) {
        this.eventItems = someEvents;
        return this;
    }

    // Builds one row per day, holding the day text and that day's joined times.
    public final List<EventDateViewModel> groupTimesByDay( Context context ) {
        // The chain below uses no schedulers, so it runs to completion inside subscribe() and this
        // list is filled before it is returned; an empty eventItems gives an empty list.
        List<EventDateViewModel> list = Lists.newArrayList();

        // Groups by day of year. Example: events at 10:00 and 14:30 on one day and 20:00 on the
        // next give two rows, with timeText "10:00, 14:30" and "20:00".
        Observable.from( eventItems )
                  .groupBy( o -> o.dateTime.getDayOfYear() )
                  .flatMap( group -> group.toList().flatMap( columns -> {
                      // The day's first event becomes that day's row and is changed in place
                      // rather than copied, so it must be an EventDateViewModel_ for this cast to
                      // succeed.
                      final EventDateViewModel_ item = (EventDateViewModel_) columns.get( 0 );

                      final String dayName = DateTimeHelper.formatDate( item.dateTime, 2, context );

                      return Observable.from( columns ).flatMap( each -> Observable.just(
                              DateTimeHelper.formatLocalTime( each.dateTime, "HH:mm" )
                      ) ).toList().flatMap( times -> {

                          item.dateText( dayName ).timeText(
                                  TextUtils.join( ", ", times ) );

                          // collect then sets each row's layout resource and adds the row to the
                          // list.
                          return Observable.just( item );
                      } );
                  } ) )
                  .collect( () -> list,
                          ( aggregate, item ) -> {aggregate.add( item.layoutRes( 2131492939 ) );

                          } )
                  .subscribe();

        return list;
    }

    /**
     * The copy gets the same eventItems reference, so both models share the same event objects.
     */
    @Override
    public final TVScreeningViewModel_ clone() {
        TVScreeningViewModel_ clone = new TVScreeningViewModel_().id( id() )
                .uid( uid )
                .channelId( channelId )
                .channelName( channelName )
                .movieId( movieId )
                .movieTitle( movieTitle )
                .goaZone( goaZone )
                .layoutRes( layoutRes )
                .eventItems( eventItems )
                .callbacks( callbacks );
        return clone;
    }

    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    /**
     * setVariable returns false when the layout declares no variable with that id, and that result
     * is what the check tests.
     */
    @Override protected void setDataBindingVariables( ViewDataBinding binding ) {
        // 1 is the id of the "viewModel" binding variable
        Preconditions.checkArgument( binding.setVariable( 1, this ), String.format(
                "The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                "viewModel", this.getClass().getSimpleName()
        ) );

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public String toString() {
        final StringBuilder bldr = new StringBuilder( "\n\nTVScreeningViewModel{" );
        bldr.append( ",\n\tuid='" ); bldr.append( uid );
        bldr.append( ",\n\tmovie='" ); bldr.append( movieId );
        bldr.append( "-'" ); bldr.append( movieTitle ); bldr.append( "', " );
        bldr.append( ",\n\tchannel='" ); bldr.append( channelId );
        bldr.append( "-'" ); bldr.append( channelName ); bldr.append( "', " );

        bldr.append( ",\n\teventItems[" );
        // The subscription is synchronous, so every event's dateText:timeText pair is appended
        // before the closing bracket.
        Observable.from( eventItems ).subscribe( item -> {
            bldr.append( item.dateText );
            bldr.append( ":" );
            bldr.append( item.timeText );
            bldr.append(  ", " );
        });
        bldr.append( "]" );
        bldr.append( ",\n\tcallbacks='" ); bldr.append( callbacks ); bldr.append( '\'' );

        bldr.append( '}' );

        return bldr.toString();
    }

    /**
     * Null names sort first and two nulls tie; otherwise String.compareTo decides, so case
     * matters, e.g. "Z" sorts before "a".
     */
    @Override
    public int compareTo( TVScreeningViewModel obj ) {
        
        if( obj.channelName == null ) {
            return channelName == null ? 0 : 1;
        }
        if( channelName == null ) {
            return obj.channelName == null ? 0 : -1;
        }
        return channelName.compareTo(obj.channelName);
    }

    /**
     * The write order must match the order in which the Parcel constructor reads.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        super.writeToParcel( dest, flags );
        dest.writeString( this.uid );
        dest.writeString( this.channelId );
        dest.writeString( this.channelName );
        dest.writeString( this.movieId );
        dest.writeString( this.movieTitle );
        dest.writeTypedList( this.eventItems );
    }

    /**
     * Unparcelling yields a plain TVScreeningViewModel, not a TVScreeningViewModel_.
     */
    public static final Creator<TVScreeningViewModel> CREATOR = new Creator<TVScreeningViewModel>() {
        @Override public TVScreeningViewModel createFromParcel( Parcel source ) {
            return new TVScreeningViewModel( source );
        }

        @Override public TVScreeningViewModel[] newArray( int size ) {
            return new TVScreeningViewModel[size];
        }
    };
}
