/*
 * Fetches a detail data sheet through the API repository and turns the returned JSON into Epoxy
 * item view models, with the model type chosen by the DATASHEET_TYPE parameter. dataSheet builds
 * the request from the caller's params. transformDataSheetModel then reads the same params again
 * to pick the model kind and, for movies with episodes, to issue a second episode request.
 * processDataSheetAsync is a later step for movie and directing models: it reads the raw JSON kept
 * on the model and folds its cinema, TV or theater events into one screening model per venue or
 * channel.
 */
package com.mirovel.tv.details;

import com.fernandocejas.arrow.collections.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.repository.interactor.RepositoryInteractor;
import com.mirovel.tv.R;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.details.datasheet.AsyncLoadingViewModel;
import com.mirovel.tv.details.datasheet.DirectingDataSheetViewModel;
import com.mirovel.tv.details.datasheet.DirectingDataSheetViewModel_;
import com.mirovel.tv.details.datasheet.MovieDataSheetViewModel;
import com.mirovel.tv.details.datasheet.MovieDataSheetViewModel_;
import com.mirovel.tv.details.datasheet.MovieScreeningViewModel;
import com.mirovel.tv.details.datasheet.MovieScreeningViewModel_;
import com.mirovel.tv.details.datasheet.PersonDataSheetViewModel;
import com.mirovel.tv.details.datasheet.TVScreeningViewModel;
import com.mirovel.tv.details.datasheet.TVScreeningViewModel_;
import com.mirovel.tv.details.datasheet.TheaterStagingViewModel;
import com.mirovel.tv.details.datasheet.TheaterStagingViewModel_;
import com.mirovel.tv.details.programs.CinemaEventItemViewModel;
import com.mirovel.tv.details.programs.CinemaEventItemViewModel_;
import com.mirovel.tv.details.programs.EventDateViewModel;
import com.mirovel.tv.details.programs.TVEventItemViewModel;
import com.mirovel.tv.details.programs.TVEventItemViewModel_;
import com.mirovel.tv.details.programs.TheaterEventItemViewModel;
import com.mirovel.tv.details.programs.TheaterEventItemViewModel_;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.lists.ArticleItemViewModel_;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class DetailInteractor extends RepositoryInteractor implements DetailInteraction {

    private ApiRepository mApiRepository;
    private DeveloperSettings developerSettings;

    @Inject
    public DetailInteractor(ApiRepository apiRepository, DeveloperSettings developerSettings) {
        // Hands a LongTaskOnIOScheduler to the base interactor; the streams in this class add no
        // subscribeOn or observeOn of their own.
        super(new LongTaskOnIOScheduler());
        this.mApiRepository = apiRepository;
        this.developerSettings = developerSettings;
    }

    @Override
    public Observable<? extends ItemViewModel> dataSheet(KeyValuePairs<String, Object> params) {
        // params is mutated in place: ensureToken runs first, then ApiAction is set. The same map
        // is read again later for DATASHEET_TYPE, datasheet_id, TOKEN and episode, so the caller's
        // map ends up carrying these request keys.
        developerSettings.ensureToken(params);
        params.put("ApiAction", "DataSheetOf");
        // Each iterable the cached response emits is flattened into entries, and each entry's
        // result is mapped on its own as a JSON object. Several entries therefore yield several
        // models, and an empty iterable yields none.
        return mApiRepository.getCachedResponse(params)
                .flatMap(Observable::from)
                .flatMap(offlineCache -> Observable.just(offlineCache.result().getAsJsonObject()))
                .flatMap(jsonApiModel -> transformDataSheetModel(jsonApiModel, params));
    }

    private Observable<? extends ItemViewModel> transformDataSheetModel(JsonObject jsonApiModel, KeyValuePairs<String, Object> params) {
        // A missing DATASHEET_TYPE is treated as an article, and any type outside the four cases
        // yields an empty stream rather than an error. The casts assume String values in params;
        // any other type throws ClassCastException.
        String dataSheetType = (String) params.getOrDefault("DATASHEET_TYPE", "article");
        String detailId = (String) params.get("datasheet_id");
        switch (dataSheetType) {
            case "movie":
                final String token = (String) params.get("TOKEN");
                final String seasonNr = (String) params.get("episode");
                // rawObject keeps the full JSON on the model so that processDataSheetAsync can
                // later parse its event arrays.
                return Observable.just(MovieDataSheetViewModel
                        .fromJson(jsonApiModel)
                        .id(detailId).uid(detailId)
                        .rawObject(jsonApiModel)
                ).flatMap(model -> {
                    // The episode request runs only when the model reports episodes and the caller
                    // supplied an episode value; otherwise the model is emitted as built.
                    if (model.hasEpisodes && seasonNr != null) {
                        KeyValuePairs<String, Object> getEpisodeParams = new KeyValuePairs<>();
                        // A fresh map is built, so only ApiAction, episode and TOKEN go into this
                        // request, not the other data sheet params.
                        getEpisodeParams.put("ApiAction", "episode").put("episode", seasonNr).put("TOKEN", token);
                        return mApiRepository.getSimpleJsonResponse(getEpisodeParams)
                                .flatMap(response -> {
                                    // A non-object response emits the model without an episode
                                    // description; an object puts its description on a clone of
                                    // the model instead of the model itself.
                                    if (response.isJsonObject()) {
                                        String description = JsonSerializer.getAsChecked("description", response.getAsJsonObject(), String.class);
                                        return Observable.just(model.clone().episodeDescr(description));
                                    }
                                    return Observable.just(model);
                                });
                    }
                    return Observable.just(model);
                });
            case "person":
                // Person models get no rawObject, and processDataSheetAsync returns them
                // unchanged.
                return Observable.just(PersonDataSheetViewModel
                        .fromJson(jsonApiModel)
                        .id(detailId).uid(detailId)
                );
            case "directing":
                return Observable.just(DirectingDataSheetViewModel
                        .fromJson(jsonApiModel)
                        .id(detailId).uid(detailId)
                        .rawObject(jsonApiModel));
            case "article":
                return Observable.just(transformArticleItemModel(jsonApiModel));
            default:
                return Observable.empty();
        }
    }

    @Override
    public Observable<? extends AsyncLoadingViewModel> processDataSheetAsync(AsyncLoadingViewModel model) {
        // Only movie and directing models are expanded; every other model, and either kind without
        // rawObject, is emitted as passed in. The casts require the generated _ subclasses; a
        // plain MovieDataSheetViewModel or DirectingDataSheetViewModel instance would throw
        // ClassCastException.
        if (model instanceof MovieDataSheetViewModel) {
            MovieDataSheetViewModel_ dataSheetModel = (MovieDataSheetViewModel_) model;
            if (dataSheetModel.rawObject == null) {
                return Observable.just(model);
            }
            final JsonArray cinemaEvents = JsonSerializer.getAsChecked("cinemaevents", dataSheetModel.rawObject, JsonArray.class);
            final JsonArray tvEvents = JsonSerializer.getAsChecked("tvevents", dataSheetModel.rawObject, JsonArray.class);
            List<MovieScreeningViewModel> filteredCinemaEvents = Lists.newArrayList();
            List<TVScreeningViewModel> filteredTVEvents = Lists.newArrayList();
            // collect appends into the list created above, and subscribe() starts each pipeline.
            // The lists are then set on the same model instance that is emitted, so this step
            // mutates the caller's model rather than copying it.
            movieEventsStream(cinemaEvents).collect(() -> filteredCinemaEvents, List::add).subscribe();
            tvEventsStream(tvEvents).collect(() -> filteredTVEvents, List::add).subscribe();
            dataSheetModel.movieEvents(filteredCinemaEvents)
                    .tvEvents(filteredTVEvents);
            return Observable.just(dataSheetModel);
        } else if (model instanceof DirectingDataSheetViewModel) {
            DirectingDataSheetViewModel_ dataSheetModel = (DirectingDataSheetViewModel_) model;
            if (dataSheetModel.rawObject == null) {
                return Observable.just(model);
            }
            final JsonArray theaterEvents = JsonSerializer.getAsChecked("theaterevents", dataSheetModel.rawObject, JsonArray.class);
            List<TheaterStagingViewModel> filteredStagings = Lists.newArrayList();
            theaterEventsStream(theaterEvents).collect(() -> filteredStagings, List::add).subscribe();
            dataSheetModel.stagings(filteredStagings);
            return Observable.just(dataSheetModel);
        }
        return Observable.just(model);
    }

    /**
     * Parses each cinema event, groups the events by placeId, and folds every group into one
     * screening per place. The group's first event supplies the title, place and ids, and every
     * event in the group becomes one of its dates, kept in arrival order. For example, three
     * events for title T at place 12 and one at place 40 give two screenings: T_12 with three
     * dates and T_40 with one.
     */
    private Observable<MovieScreeningViewModel> movieEventsStream(JsonArray jsonArray) {
        return RxUtils.jsonStreamFromArray(jsonArray)
                .map(JsonElement::getAsJsonObject)
                .flatMap(eventItem -> Observable.just(CinemaEventItemViewModel.fromJson(eventItem)))
                .groupBy(CinemaEventItemViewModel_::placeId)
                .flatMap(cinemaEventsGrouped -> cinemaEventsGrouped
                        .toList()
                        .flatMap(cinemaEvents -> {
                                    // A new list per group keeps dates from different places
                                    // apart; get(0) cannot fail because groupBy opens a group only
                                    // when an element for it arrives.
                                    List<EventDateViewModel> eventItems = Lists.newArrayList();
                                    CinemaEventItemViewModel_ eventItem = cinemaEvents.get(0);
                                    return Observable.from(cinemaEvents)
                                            .flatMap(item -> Observable.just(item.createEventDate()))
                                            .collect(() -> eventItems, List::add)
                                            .flatMap(movieEventDates -> Observable.just(
                                                    eventItem.eventItems(movieEventDates)
                                            ));
                                }
                        )
                )
                .flatMap(item -> {
                    // The id joins title and placeId with an underscore, as in T_12, so each
                    // place's screening gets its own id.
                    String id = String.format("%s_%s", item.title(), item.placeId());
                    return Observable.just(new MovieScreeningViewModel_()
                            .id(id).uid(id)
                            .movieId(item.detailId())
                            .movieTitle(item.title)
                            .placeId(item.placeId())
                            .placeName(item.placeName)
                            .eventItems(item.eventItems())
                            .layoutRes(R.layout.model_movie_screening_full)
                    );
                });
    }

    /**
     * Folds the events the same way as movieEventsStream, but groups them by channelId. The result
     * is one TV screening per channel, with id title_channelId and its dates in arrival order.
     */
    private Observable<TVScreeningViewModel> tvEventsStream(JsonArray jsonArray) {
        return RxUtils.jsonStreamFromArray(jsonArray)
                .map(JsonElement::getAsJsonObject)
                .flatMap(eventItem -> Observable.just(TVEventItemViewModel.fromJson(eventItem)))
                .groupBy(TVEventItemViewModel::channelId)
                .flatMap(cinemaEventsGrouped -> cinemaEventsGrouped
                        .toList()
                        .flatMap(cinemaEvents -> {
                                    List<EventDateViewModel> eventItems = Lists.newArrayList();
                                    TVEventItemViewModel_ eventItem = cinemaEvents.get(0);
                                    return Observable.from(cinemaEvents)
                                            .flatMap(item -> Observable.just(item.createEventDate()))
                                            .collect(() -> eventItems, List::add)
                                            .flatMap(movieEventDates -> Observable.just(
                                                    eventItem.eventItems(movieEventDates)
                                            ));
                                }
                        )
                )
                .flatMap(item -> {
                    String id = String.format("%s_%s", item.title(), item.channelId);
                    return Observable.just(new TVScreeningViewModel_()
                            .id(id).uid(id)
                            .movieId(item.movieId)
                            .movieTitle(item.title)
                            .channelId(item.channelId)
                            .channelName(item.channelName)
                            .eventItems(item.eventItems())
                            .layoutRes(R.layout.model_tv_screening_full)
                    );
                });
    }

    /**
     * Folds theater events per placeId like the other streams, except that each group's dates are
     * sorted in their natural order before being attached. EventDateViewModel therefore has to be
     * Comparable, or sorted() fails at runtime.
     */
    private Observable<TheaterStagingViewModel> theaterEventsStream(JsonArray jsonArray) {
        return RxUtils.jsonStreamFromArray(jsonArray)
                .map(JsonElement::getAsJsonObject)
                .flatMap(eventItem -> Observable.just(TheaterEventItemViewModel.fromJson(eventItem)))
                .groupBy(TheaterEventItemViewModel_::placeId)
                .flatMap(theaterEventsGrouped -> theaterEventsGrouped
                        .toList()
                        .flatMap(cinemaEvents -> {
                                    List<EventDateViewModel> eventItems = Lists.newArrayList();
                                    TheaterEventItemViewModel_ eventItem = cinemaEvents.get(0);
                                    return Observable.from(cinemaEvents)
                                            .flatMap(item -> Observable.just(item.createEventDate()))
                                            .sorted()
                                            .collect(() -> eventItems, List::add)
                                            .flatMap(movieEventDates -> Observable.just(
                                                    eventItem.eventItems(movieEventDates)
                                            ));
                                }
                        )
                )
                .flatMap(item -> {
                    String id = String.format("%s_%s", item.title(), item.placeId);
                    return Observable.just(new TheaterStagingViewModel_()
                            .id(id).uid(id)
                            .placeId(item.detailId())
                            .playId(item.detailId())
                            .playTitle(item.title())
                            .placeId(item.placeId)
                            .placeName(item.placeName())
                            .eventItems(item.eventItems())
                            .layoutRes(R.layout.model_stage_event_full)
                    );
                });
    }

    /**
     * Reads the article fields directly from the top-level JSON and turns each targetEntities
     * element into a related TargetViewModel; a missing targetEntities array leaves the related
     * list empty.
     */
    private ArticleItemViewModel_ transformArticleItemModel(JsonObject jsonApiModel) {
        String id = JsonSerializer.getAsChecked("id", jsonApiModel, String.class);
        String title = JsonSerializer.getAsChecked("title", jsonApiModel, String.class);
        String lead = JsonSerializer.getAsChecked("lead", jsonApiModel, String.class);
        String body = JsonSerializer.getAsChecked("body", jsonApiModel, String.class);
        String cover = JsonSerializer.getAsChecked("cover", jsonApiModel, String.class);
        String thumbnail = JsonSerializer.getAsChecked("thumbnail", jsonApiModel, String.class);
        String publicationDate = JsonSerializer.getAsChecked("publicationDate", jsonApiModel, String.class);
        String author = JsonSerializer.getAsChecked("author", jsonApiModel, String.class);

        JsonArray targetEntities = JsonSerializer.getAsChecked("targetEntities", jsonApiModel, JsonArray.class);
        List<ItemViewModel> relatedItems = Lists.newArrayList();
        if (targetEntities != null) {
            // Walks the array by index, and each element has to be a JSON object, or
            // getAsJsonObject throws IllegalStateException.
            Observable.range(0, targetEntities.size())
                    .map(index -> targetEntities.get(index).getAsJsonObject())
                    .flatMap(targetEntity -> Observable.just(TargetViewModel
                            .fromJson(targetEntity, R.layout.model_target_view_item)
                            .layoutRes(R.layout.model_target_full))
                    ).collect(() -> relatedItems, List::add).subscribe();
        }

        return new ArticleItemViewModel_()
                .id(id).uid(id)
                .title(title)
                .lead(lead)
                .body(body)
                .coverUrl(cover == null ? thumbnail : cover)
                .publishedAt(publicationDate)
                .author(author)
                .detailLayout(R.layout.include_detail_article_view_full)
                .relatedItems(relatedItems);
    }
}
