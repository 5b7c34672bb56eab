/*
 * Turns cached API list responses into view models for list and detail screens. Each public method
 * first passes the caller's params to DeveloperSettings.ensureToken. The typed calls then write
 * ApiAction, and sometimes LIST_TYPE, into that same map before asking ApiRepository for the
 * response. Every emitted entity's result JSON goes through a private transform, chosen either by
 * LIST_TYPE or by the method itself. Cinema and theater details also group events by date, and
 * movie showings are folded into one model per title.
 */
package com.mirovel.tv.lists;

import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.repository.interactor.RepositoryInteractor;
import com.mirovel.tv.R;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.details.CinemaDetailViewModel;
import com.mirovel.tv.details.CinemaDetailViewModel_;
import com.mirovel.tv.details.TheaterDetailViewModel;
import com.mirovel.tv.details.TheaterDetailViewModel_;
import com.mirovel.tv.details.programs.CinemaEventItemViewModel;
import com.mirovel.tv.details.programs.CinemaEventItemViewModel_;
import com.mirovel.tv.details.programs.DailyProgram;
import com.mirovel.tv.details.programs.DailyTheaterProgram;
import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.details.programs.EventDateViewModel_;
import com.mirovel.tv.details.programs.TheaterEventItemViewModel;
import com.mirovel.tv.developer.DeveloperSettings;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;

public class ListInteractor extends RepositoryInteractor implements ListInteraction {

  private ApiRepository mApiRepository;
  private DeveloperSettings developerSettings;

  @Inject
  public ListInteractor(ApiRepository apiRepository, DeveloperSettings developerSettings) {
    super(new LongTaskOnIOScheduler());
    this.mApiRepository = apiRepository;
    this.developerSettings = developerSettings;
  }

  @Override
  public Observable<? extends ItemViewModel> listItemStream(KeyValuePairs<String, Object> params) {
    developerSettings.ensureToken(params);
    // The map is modified in place, so the caller's params carry ApiAction afterwards. LIST_TYPE
    // is left to the caller here and must already be present for transform.
    params.put("ApiAction", "ListOf");

    // Observable::from splits each cached response into single entities. The result() JSON of each
    // entity is then expanded into item models according to LIST_TYPE.
    return mApiRepository.getCachedResponse(params)
        .flatMap(Observable::from)
        .flatMap(entity -> Observable.just(entity.result()))
        .flatMap(jsonElement -> transform(jsonElement, params));

  }

  @Override
  public Observable<? extends TVChannelItemViewModel> tvProgramForDate(KeyValuePairs<String, Object> params) {
    developerSettings.ensureToken(params);
    params.put("ApiAction", "ListOf").put("LIST_TYPE", "tv-event-list");
    // Non-object results and null models are skipped. take(1) ends the stream after the first
    // valid channel, so a response holding several channels yields only the first.
    return mApiRepository.getCachedResponse(params)
        .flatMap(Observable::from)
        .flatMap(entity -> Observable.just(entity.result()))
        .filter(JsonElement::isJsonObject)
        .flatMap(jsonElement -> Observable.just(TVChannelItemViewModel.fromJson(jsonElement.getAsJsonObject()))
            .filter(model -> model != null))
        .take(1);
  }

  @Override
  public Observable<? extends CinemaDetailViewModel> cinemaDetails(KeyValuePairs<String, Object> params) {
    developerSettings.ensureToken(params);
    params.put("ApiAction", "ListOf").put("LIST_TYPE", "cinemaevent-list");

    return mApiRepository.getCachedResponse(params)
        .flatMap(Observable::from)
        .flatMap(entity -> Observable.just(entity.result()))
        .filter(JsonElement::isJsonObject)
        .flatMap(jsonElement -> transformCinemaDetailModel(jsonElement.getAsJsonObject()));
  }

  @Override
  public Observable<? extends TheaterDetailViewModel> theaterDetails(KeyValuePairs<String, Object> params) {
    developerSettings.ensureToken(params);
    params.put("ApiAction", "ListOf").put("LIST_TYPE", "theaterevent-list");

    return mApiRepository.getCachedResponse(params)
        .flatMap(Observable::from)
        .flatMap(entity -> Observable.just(entity.result()))
        .filter(JsonElement::isJsonObject)
        .flatMap(jsonElement -> transformTheaterDetailModel(jsonElement.getAsJsonObject()));
  }

  @Override
  public Observable<JsonElement> simpleApiResponse(KeyValuePairs<String, Object> params) {
    developerSettings.ensureToken(params);

    // No ApiAction is added here, so the caller's params must describe the whole request.
    return mApiRepository.getSimpleJsonResponse(params);
  }

  private Observable<? extends ItemViewModel> transform(JsonElement jsonElement, KeyValuePairs<String, Object> params) {
    // The cast fails with ClassCastException if LIST_TYPE holds a non-String. Switching on a null
    // String throws NullPointerException, so a non-null LIST_TYPE is required.
    String eventName = (String) params.get("LIST_TYPE");
    Preconditions.checkNotNull(eventName, "LIST_TYPE");
    switch (eventName) {
      // In these two branches every array element must be an object. getAsJsonObject throws on any
      // other element and ends the stream with an error, whereas the favourites branch below skips
      // such elements.
      case "channel-list":
      case "tv-event-list":
        return RxUtils.jsonStreamFromArray(jsonElement.getAsJsonArray())
            .flatMap(element -> Observable.just(TVChannelItemViewModel.fromJson(element.getAsJsonObject())));
      case "user-favourite-tv-channels":
        return Observable.just(jsonElement.getAsJsonArray())
            .flatMap(RxUtils::jsonStreamFromArray)
            .filter(JsonElement::isJsonObject)
            .flatMap(element -> Observable.just(TVChannelItemViewModel.fromJson(element.getAsJsonObject())));
      case "article-list":
        return Observable.just(jsonElement.getAsJsonArray())
            .flatMap(RxUtils::jsonStreamFromArray)
            .flatMap(element -> Observable.just(transformArticleItemModel(element.getAsJsonObject())));

      // Each element of the outer array is itself an array of showings. It is handed to
      // transformMovieEvents, which merges the showings per title.
      case "cinemaevent-by-place-and-movie":

        return Observable.just(jsonElement.getAsJsonArray())
            .flatMap(RxUtils::jsonStreamFromArray)
            .flatMap(this::transformMovieEvents);
      case "cinema-list-by-location":
      case "place-list":
      case "place-list-by-location":
      // The three named place types share the default branch with any unknown LIST_TYPE. Entries
      // without an id come back null and are dropped before the default detail layout is set.
      default:
        return Observable.just(jsonElement.getAsJsonArray())
            .flatMap(RxUtils::jsonStreamFromArray)
            .flatMap(element -> Observable.just(transformLikeableModel(element.getAsJsonObject())))
            .filter(model -> model != null)
            .flatMap(model -> Observable.just(model.detailLayout(R.layout.item_onflix_detail_default)));
    }
  }

  /**
   * Returns null when there is no id, so that callers can filter the entry out. Coordinates stay
   * -1 unless address.gps is an object. For example, gpsX "1.5" and gpsY "2.25" give lat 1.5 and
   * lng 2.25, and a missing gpsY leaves lng at -1. A non-numeric string makes Float.parseFloat
   * throw NumberFormatException.
   */
  private LikeableItemViewModel_ transformLikeableModel(JsonObject json) {
    String id = JsonSerializer.getAsChecked("id", json, String.class);
    if (id == null) {
      return null;
    }

    String title = JsonSerializer.getAsChecked("name", json, String.class);
    JsonElement gpsElement = JsonSerializer.getAsChecked("gps", JsonSerializer.getAsChecked("address", json, JsonObject.class), JsonElement.class);

    float lat = -1, lng = -1;
    if (gpsElement != null && !gpsElement.isJsonNull() && gpsElement.isJsonObject()) {
      String sLat = JsonSerializer.getAsChecked("gpsX", gpsElement.getAsJsonObject(), String.class);
      lat = sLat != null ? Float.parseFloat(sLat) : -1;
      String sLng = JsonSerializer.getAsChecked("gpsY", gpsElement.getAsJsonObject(), String.class);
      lng = sLng != null ? Float.parseFloat(sLng) : -1;
    }

    return new LikeableItemViewModel_().id(id).uid(id).title(title).lat(lat).lng(lng);
  }

  /**
   * Maps the article fields one to one. A missing author falls back to a fixed placeholder string,
   * while any other missing field stays null.
   */
  private ArticleItemViewModel_ transformArticleItemModel(JsonObject json) {
    String id = JsonSerializer.getAsChecked("id", json, String.class);
    String title = JsonSerializer.getAsChecked("title", json, String.class);
    String lead = JsonSerializer.getAsChecked("lead", json, String.class);
    String body = JsonSerializer.getAsChecked("body", json, String.class);
    String coverUrl = JsonSerializer.getAsChecked("cover", json, String.class);
    String publishedAt = JsonSerializer.getAsChecked("publicationDate", json, String.class);
    String author = JsonSerializer.getAsChecked("author", json, String.class);

    return new ArticleItemViewModel_().id(id).uid(id).title(title)
        .lead(lead)
        .coverUrl(coverUrl)
        .publishedAt(publishedAt)
        .author(author != null ? author : "Teszt Elek")
        .detailLayout(R.layout.item_onflix_detail_article);
  }

  /**
   * Takes one array of cinema showings, groups them by title and emits one model per title. That
   * model's eventItems lists a date entry for every showing with that title. For showings A 14:00,
   * B 20:00 and A 18:00, the result is A with two entries and B with one. The first showing of
   * each group supplies the model's remaining fields.
   */
  private Observable<CinemaEventItemViewModel> transformMovieEvents(JsonElement jsonElement) {
    return RxUtils.jsonStreamFromArray(jsonElement.getAsJsonArray())
        .flatMap(element -> Observable.just(CinemaEventItemViewModel.fromJson(element.getAsJsonObject())))
        .groupBy(CinemaEventItemViewModel::title)
        .flatMap(grouped -> grouped.toList()
            .flatMap(items -> {
              // A new list is made for each title group, so date entries never mix between titles.
              List<EventDateViewModel> dateEntities = Lists.newArrayList(new EventDateViewModel[]{});
              CinemaEventItemViewModel_ model = items.get(0);
              return Observable.from(items)
                  .flatMap(item -> Observable.just(transformMovieDateModel(item)))
                  .collect(() -> dateEntities, (list, date) -> list.add(date))
                  .flatMap(dates -> Observable.just(model.eventItems(dates)));
            }));
  }

  private EventDateViewModel transformMovieDateModel(CinemaEventItemViewModel_ viewModelBuilder) {
    // The id joins title and start with a hyphen, so two showings of one title at the same start
    // get equal ids. timeText shows start as hours and minutes, for example 18:05.
    String id = String.format("%s-%s", viewModelBuilder.title(), viewModelBuilder.start());
    String timeText = DateTimeHelper.formatLocalTime(viewModelBuilder.start, "HH:mm");
    return new EventDateViewModel_().id(id, DateTimeHelper.nowLocal().getMillis())
        .uid(id)
        .dateTime(viewModelBuilder.start)
        .timeText(timeText)
        .layoutRes(R.layout.item_cinemaevent_date);
  }

  /**
   * The events object maps date keys to objects, and the values of those objects are arrays of
   * showings. Each date becomes one DailyProgram holding the per-title models from
   * transformMovieEvents. Without an events object, the builder is emitted with no program items
   * set.
   */
  private Observable<CinemaDetailViewModel> transformCinemaDetailModel(JsonObject json) {
    CinemaDetailViewModel_ viewModelBuilder = CinemaDetailViewModel.fromJson(json);
    List<DailyProgram> dailyPrograms = Lists.newArrayList(new DailyProgram[]{});

    JsonObject eventElements = JsonSerializer.getAsChecked("events", json, JsonObject.class);
    if (eventElements != null) {
      return RxUtils.jsonKeyStream(eventElements)
          .flatMap(key -> {
            // Each key is read as a yyyy-MM-dd date. Its value must be a JSON object, because
            // getAsJsonObject throws for anything else.
            DateTime eventDate = DateTimeHelper.parseDate(key, "yyyy-MM-dd");
            return RxUtils.jsonValueStream(eventElements.get(key).getAsJsonObject())
                .flatMap(this::transformMovieEvents)
                .toList()
                .flatMap(events -> Observable.just(new DailyProgram(eventDate, events)));
          })
          .distinct()
          .collect(() -> dailyPrograms, (list, dailyProgram) -> list.add(dailyProgram))
          .flatMap(items -> Observable.just(viewModelBuilder.programItems(items)));

    } else {
      return Observable.just(viewModelBuilder);
    }
  }

  /**
   * Follows the cinema variant, except that each date key maps directly to an array of theater
   * events.
   */
  private Observable<TheaterDetailViewModel> transformTheaterDetailModel(JsonObject json) {
    TheaterDetailViewModel_ viewModelBuilder = TheaterDetailViewModel.fromJson(json);

    List<DailyTheaterProgram> dailyPrograms = Lists.newArrayList(new DailyTheaterProgram[]{});
    JsonObject eventElements = JsonSerializer.getAsChecked("events", json, JsonObject.class);
    if (eventElements != null) {
      return RxUtils.jsonKeyStream(eventElements)
          .flatMap(key -> {
            DateTime eventDate = DateTimeHelper.parseDate(key, "yyyy-MM-dd");
            // When a date's value is missing or not an array, nothing passes the filter. toList
            // still emits an empty list, so that date gets a DailyTheaterProgram with no events.
            return Observable.just(eventElements.get(key))
                .filter(e -> e != null && e.isJsonArray())
                .flatMap(e -> RxUtils.jsonStreamFromArray(e.getAsJsonArray()))
                .flatMap(event -> Observable.just(TheaterEventItemViewModel.fromJson(event.getAsJsonObject())))
                .distinct(e -> String.format("%s-%s", e.title(), e.start()))
                .toList()
                .flatMap(events -> Observable.just(new DailyTheaterProgram(eventDate, events.toArray(new TheaterEventItemViewModel[]{}))));
          })
          .distinct()
          .collect(() -> dailyPrograms, (list, dailyTheaterProgram) -> list.add(dailyTheaterProgram))
          .flatMap(items -> Observable.just(viewModelBuilder.programItems(items)));
    } else {
      return Observable.just(viewModelBuilder);
    }
  }
}
