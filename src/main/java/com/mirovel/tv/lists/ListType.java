/*
 * Builds a lookup of list kinds from the list_type_ids array resource, keyed by each entry's
 * resource id, so screens can fetch a kind by id, by navigation menu item, or through named
 * accessors. init must run before any lookup, because find reads the static map that init fills;
 * each named accessor calls find and unwraps the result. Per-kind behaviour such as the favourite
 * action, grouping, location lists and place labels is chosen by switching on id against R.string
 * constants. Instances travel between components as Parcelables, with id, name, paramKey and
 * screeName written and read in the same order.
 */
package com.mirovel.tv.lists;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.mirovel.tv.R;

/**
 * Registry of list kinds. Each instance's id is the resource id from R.array.list_type_ids, so ids
 * can be compared directly with R.string constants.
 */
public class ListType implements Parcelable {


  /**
   * Typed array kept from init; entry i gives both the resource id used as a key and the string
   * used as the name.
   */
  static TypedArray sKeys;
  /**
   * Map from resource id to instance; it stays null until init runs, so calling find before init
   * fails with a NullPointerException.
   */
  private static SparseArray<ListType> values;

  public int id;
  public String name;

  public String paramKey;
  public String screeName;

  /**
   * For each entry, reads its resource id, with -1 when there is none, and its string value. An
   * entry that points at R.string.list_tv_program gets that constant as its key and that string's
   * text as its name. If two entries have the same id, the later one replaces the earlier.
   */
  public static void init(Context context) {
    sKeys = context.getResources().obtainTypedArray(R.array.list_type_ids);
    int len = sKeys.length();
    values = new SparseArray<>(len);
    for (int i = 0; i < len; i++) {
      int key = sKeys.getResourceId(i, -1);
      values.put(key, new ListType(key, sKeys.getString(i)));
    }
  }



  public ListType(int id, String name) {
    this.id = id;
    this.name = name;
    // paramKey starts equal to name; setName later changes only name, so the two can differ.
    this.paramKey = name;
  }

  /**
   * Returns absent when the id is not in the array. The named accessors below call get() on the
   * result, which throws when it is absent, so each of their ids must appear in list_type_ids.
   */
  public static Optional<ListType> find(int id) {
    return Optional.fromNullable(values.get(id));
  }

  public static ListType listTvEvents() {
    return find(R.string.list_tv_program).get();
  }

  public static ListType listTvChannels() {
    return find(R.string.list_tv_channels).get();
  }

  public static ListType listCinemaByLocation() {
    return find(R.string.list_cinema_by_location).get();
  }

  public static ListType listPlaceByLocation() {
    return find(R.string.list_places_by_location).get();
  }

  public static ListType listPlaces() {
    return find(R.string.list_places).get();
  }

  public static ListType listTheatreEvents() {
    return find(R.string.list_theatre_events).get();
  }

  public static ListType listCinemaEvents() {
    return find(R.string.list_cinema_events_by_id).get();
  }

  public static ListType listSearch() {
    return find(R.string.list_search).get();
  }

  public static ListType listEventSearch() {
    return find(R.string.list_event_search).get();
  }

  public static ListType listFavoriteTVChannels() {
    return find(R.string.list_fav_tv_channels).get();
  }

  public static ListType listArticles() {
    return find(R.string.list_articles).get();
  }

  /**
   * Maps a navigation menu item to its list kind; any item not listed here, including an unknown
   * id, falls back to the TV programme list.
   */
  public static ListType findByNavId(int navMenuId) {
    ListType listType;
    switch (navMenuId) {
      case R.id.nav_tv_programme:
        listType = listTvEvents();
        break;
      case R.id.nav_cinemas:
        listType = listCinemaByLocation();
        break;
      case R.id.nav_places_by_location:
        listType = listPlaceByLocation();
        break;

      case R.id.nav_help:
        listType = listArticles();
        break;
      case R.id.nav_fav_tv_channels:
        listType = listFavoriteTVChannels();
        break;

      default:
        listType = listTvEvents();
        break;
    }
    return listType;
  }


  /**
   * Example: list_places with placeType "2" gives "favourite-cinema", and with "3" or any other
   * value gives "favourite-theater". placeType is only read for list_places, where a null value
   * throws because a Java switch on a String dereferences it. Kinds not listed return an empty
   * string.
   */
  public String userPrefAction(String placeType) {
    String action;
    switch (id) {
      case R.string.list_cinema_by_location:
      case R.string.list_cinema_events_by_id:
        action = "favourite-cinema";
        break;
      case R.string.list_theatre_events:
      case R.string.list_places_by_location:
        action = "favourite-theater";
        break;
      case R.string.list_places:
        switch (placeType) {
          case "2":
            action = "favourite-cinema";
            break;
          case "3":
          default:
            action = "favourite-theater";
        }
        break;
      case R.string.list_fav_tv_channels:
      case R.string.list_tv_channels:
      case R.string.list_tv_program:
        action = "user-favourite-tv-channels";
        break;
      default:
        action = "";
    }

    return action;
  }

  /**
   * True for every kind except articles, cinema events by id and theatre events.
   */
  public boolean isGrouped() {
    return id != R.string.list_articles && id != R.string.list_cinema_events_by_id && id != R.string.list_theatre_events;
  }

  /**
   * True only for the cinema-by-location and places-by-location kinds.
   */
  public boolean isListByLocation() {
    return Lists.newArrayList(R.string.list_cinema_by_location, R.string.list_places_by_location).contains(id);
  }

  public ListType setScreeName(String screenName) {
    this.screeName = screenName;
    return this;
  }

  /**
   * Returns a singular label: articles give article, TV channels and the TV programme give
   * channel, and the three place lists give cinema for type "2" and theatre for "3". Any other
   * kind or place type keeps the starting R.string.cinemas text. For the place lists, a null
   * placeType throws.
   */
  public static String getPlaceText(int listTypeId, String placeType, Context context) {
    String placeText = context.getString(R.string.cinemas);
    switch (listTypeId) {
      case R.string.list_articles:
        placeText = context.getString(R.string.article);
        break;
      case R.string.list_cinema_by_location:
      case R.string.list_places_by_location:
      case R.string.list_places:
        switch (placeType) {
          case "2":
            placeText = context.getString(R.string.cinema);
            break;
          case "3":
            placeText = context.getString(R.string.theatre);
            break;
        }
        break;
      case R.string.list_tv_channels:
      case R.string.list_tv_program:
        placeText = context.getString(R.string.channel);
        break;
    }

    return placeText;
  }

  /**
   * Plural counterpart of getPlaceText with the same branches; type "2" and every unmatched case
   * both yield R.string.cinemas.
   */
  public static String getPlacePluralText(int listTypeId, String placeType, Context context) {
    String placeText = context.getString(R.string.cinemas);
    switch (listTypeId) {
      case R.string.list_articles:
        placeText = context.getString(R.string.articles);
        break;
      case R.string.list_cinema_by_location:
      case R.string.list_places_by_location:
      case R.string.list_places:
        switch (placeType) {
          case "2":
            placeText = context.getString(R.string.cinemas);
            break;
          case "3":
            placeText = context.getString(R.string.theatres);
            break;
        }
        break;
      case R.string.list_tv_channels:
      case R.string.list_tv_program:
        placeText = context.getString(R.string.channels);
        break;
    }

    return placeText;
  }

  /**
   * Returns "2" only for the cinemas menu item and "3" for every other id, which are the same
   * codes the place-type switches above test.
   */
  public static String getPlaceTypeByNavId(int navId) {
    return R.id.nav_cinemas != navId ? "3" : "2";
  }

  public ListType setName(String name) {
    this.name = name;
    return this;
  }

  @Override
  public String toString() {
    return name;
  }

  public static final Creator<ListType> CREATOR = new Creator<ListType>() {
    @Override
    public ListType createFromParcel(Parcel source) {
      return new ListType(source);
    }

    @Override
    public ListType[] newArray(int size) {
      return new ListType[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.name);
    dest.writeString(this.paramKey);
    dest.writeString(this.screeName);
  }

  protected ListType(Parcel in) {
    this.id = in.readInt();
    this.name = in.readString();
    this.paramKey = in.readString();
    this.screeName = in.readString();
  }
}
