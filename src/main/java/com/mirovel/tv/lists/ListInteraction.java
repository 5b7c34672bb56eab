/*
 * Declares the repository calls used by the list and detail screens. Each call takes a mutable
 * parameter map and returns an RxJava Observable of view models or of raw JSON.
 */
package com.mirovel.tv.lists;

import com.google.gson.JsonElement;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.repository.interactor.RepositoryInteraction;
import com.mirovel.tv.details.CinemaDetailViewModel;
import com.mirovel.tv.details.TheaterDetailViewModel;

import rx.Observable;

public interface ListInteraction extends RepositoryInteraction {

  Observable<? extends ItemViewModel> listItemStream(KeyValuePairs<String, Object> params);

  Observable<? extends TVChannelItemViewModel> tvProgramForDate(KeyValuePairs<String, Object> params);

  Observable<? extends CinemaDetailViewModel> cinemaDetails(KeyValuePairs<String, Object> params);

  Observable<? extends TheaterDetailViewModel> theaterDetails(KeyValuePairs<String, Object> params);

  /**
   * Returns the response as plain JSON, for requests that need no mapping to view models.
   */
  Observable<JsonElement> simpleApiResponse(KeyValuePairs<String, Object> params);
}
