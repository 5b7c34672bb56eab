/*
 * Declares what the list screen's presenter offers its fragment. This covers item streams for
 * lists, search and favourites, and toggles for likes, reminders and favourite channels. It also
 * covers access to login state and token, and syncing of likeables, TV channels and preferences.
 */
package com.mirovel.tv.lists;

import com.ixrenex.commons.helpers.KeyValuePairs;
import com.mirovel.tv.appframework.AppMvp;
import com.mirovel.tv.details.datasheet.VotingViewModel;
import com.mirovel.tv.lists.data.entity.LikeableEntity;
import com.mirovel.tv.lists.data.entity.TVNotificationEntity;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel_;

import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public interface ListPresenter extends AppMvp.Presenter {

  void acquireUserLocation();

  Observable<ExpandableGroupViewModel_> expandableGroupWithGoaCells(List<ExpandableGroupViewModel_> groupViewModels);

  Observable<? extends ItemViewModel> getModelStream();

  /**
   * filterCriteria is applied to each cached item; only items for which it returns true are
   * emitted.
   */
  Observable<? extends ItemViewModel> getCachedModels(Func1<? super ItemViewModel, Boolean> filterCriteria);

  /**
   * The caller passes the list to reorder together with an Action0 callback.
   */
  Observable<? extends List<LikeableItemViewModel>> reorderLikeables(List<LikeableItemViewModel> likeables, Action0 action0);

  boolean hasLocationPermission();

  Observable<? extends ItemViewModel> searchEvents();

  Observable<? extends ItemViewModel> searchResults();

  boolean isLiked(LikeableItemViewModel model);

  void toggleReminder(HasReminder reminder);

  void toggleFavoriteTV(TVChannelItemViewModel model, boolean isAddOrRemove);

  void toggleFavorite(LikeableItemViewModel model, boolean isAddOrRemove);

  Observable<? extends ItemViewModel> userFavoriteTvChannelStream();

  boolean isLoggedIn();

  String getUserToken();

  KeyValuePairs<String, LikeableEntity> likeablesToStore();

  Observable<TVNotificationEntity> userNotificationEntityStream();

  Observable<List<LikeableItemViewModel>> syncLikeablesInCache();

  DateTime lastSyncedOf(String entityType);

  /**
   * Takes the map built by likeablesToStore, with keys of type String and LikeableEntity values.
   */
  void storeLikeables(KeyValuePairs<String, LikeableEntity> likeables);

  void syncUserTVChannels(Action0 onUserTVChannelsSynced);

  void syncUserPreferences(Action0 onUserPreferencesSynced);

  void voteEntity(VotingViewModel votingViewModel, int value);
}
