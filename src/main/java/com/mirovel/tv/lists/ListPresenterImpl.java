/*
 * Builds the item streams for list, detail and search screens and keeps the user's likes,
 * reminders and votes in step with the server. Each API result from listInteraction is finalized
 * (liked state, layout, images, distance), and list items are split into a liked and a non-liked
 * expandable group with Goa cells inserted by goaLoader. Toggles and votes go out as simple API
 * calls. On success they write the new state into settingsStore as JSON arrays and push the
 * changed model through itemModelBus. A pending-sync map of LikeableEntity values is kept as one
 * JSON string in the developer settings store; together with mCachedItemModelMap it carries liked
 * state and order until syncLikeablesInCache applies and clears it. Location comes from a fused
 * location request on a GoogleApiClient that stops after the first fix and feeds getDistance.
 */
package com.mirovel.tv.lists;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.ixrenex.commons.exception.InternalErrorException;
import com.ixrenex.commons.helpers.CommonUtils;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appframework.BasePresenterImpl;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.details.CinemaDetailViewModel;
import com.mirovel.tv.details.CinemaDetailViewModel_;
import com.mirovel.tv.details.TheaterDetailViewModel;
import com.mirovel.tv.details.TheaterDetailViewModel_;
import com.mirovel.tv.details.datasheet.VotingViewModel;
import com.mirovel.tv.details.programs.DailyTheaterProgram;
import com.mirovel.tv.details.sections.SectionType;
import com.mirovel.tv.details.sections.SectionViewModel_;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.Event;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.eventbus.Item;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.goads.GoaCellPosition;
import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.GoaItemViewModel_;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.data.entity.LikeableEntity;
import com.mirovel.tv.lists.data.entity.TVNotificationEntity;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel_;
import com.mirovel.tv.search.EventSearchResultViewModel;
import com.mirovel.tv.search.EventSearchResultViewModel_;
import com.mirovel.tv.search.SearchResultItemViewModel;
import com.mirovel.tv.users.data.PortPassEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action2;
import rx.functions.Func1;

import trikita.log.Log;

public class ListPresenterImpl extends BasePresenterImpl
		implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener, ListPresenter{

	/**
	 * Returned as is by getUserToken; the API requests in this class take their token from the
	 * view's getUserToken instead.
	 */
	final String mUserToken;
	/**
	 * Resolved once in the constructor; getModelStream and the grouping methods read the list type
	 * from the view instead.
	 */
	final ListType mListType;
	/**
	 * Read once at construction. When it is false, neither getModelStream nor addGoaItemsToGroup
	 * inserts any Goa cell.
	 */
	private final Boolean mAddGoaZones;
	@Inject
	PermissionInteraction permissionInteraction;
	@Inject
	SharedKeyValueStore<String, Object> settingsStore;
	@Inject
	JsonSerializer serializer;
	@Inject
	ItemViewModel.ItemModelBus itemModelBus;
	@Inject
	ListInteraction listInteraction;
	@Inject
	Picasso picassoInstance;
	@Inject
	DisplayMetrics displayMetrics;
	@Inject
	DeveloperSettings developerSettings;
	/**
	 * Keyed by uid. onEvent stores each finalized TV channel model here and looks here first for a
	 * ready model of the same channel and day before finalizing a new one.
	 */
	protected KeyValuePairs<String, ItemViewModel> mProcessedModelMap = new KeyValuePairs<>();
	/**
	 * Keyed by the model's int id, which the default branch of getModelStream sets to the list
	 * position. getCachedModels and syncLikeablesInCache read it back, and toggles, the sync and
	 * addGoaItemsToGroup write the updated model back under the same key.
	 */
	protected SparseArray<ItemViewModel> mCachedItemModelMap = new SparseArray<>();
	private List<ItemViewModel> mItemList;
	/**
	 * Null until connectLocationClient builds it; destroy checks for null before touching it.
	 */
	private GoogleApiClient mGoogleApiClient;
	private LocationRequest mLocationRequest;
	/**
	 * Last fix from onLocationChanged; while it is null, getDistance returns -1 for every item.
	 */
	private Location mLastLocation;
	private GoaLoader goaLoader;

	@Inject
	public ListPresenterImpl(int listTypeId, String userToken,
							 ListInteraction listInteraction,
							 PermissionInteraction permissionInteraction,
							 SharedKeyValueStore<String, Object> settingsStore,
							 ItemViewModel.ItemModelBus itemModelBus,
							 GoaLoader goaLoader,
							 Picasso picassoInstance,
							 DisplayMetrics displayMetrics,
							 JsonSerializer serializer,
							 DeveloperSettings developerSettings) {
		mItemList = new ArrayList<>(25);
		// The id must match a ListType, because the Optional returned by find is unwrapped without
		// a presence check.
		mListType = ListType.find(listTypeId).get();
		this.listInteraction = listInteraction;
		this.permissionInteraction = permissionInteraction;
		this.settingsStore = settingsStore;
		this.itemModelBus = itemModelBus;
		this.goaLoader = goaLoader;
		this.picassoInstance = picassoInstance;
		this.displayMetrics = displayMetrics;
		this.developerSettings = developerSettings;
		this.mUserToken = userToken;
		this.serializer = serializer;
		// The developer setting defaults to TRUE, so when the key is missing the Goa cells are
		// added.
		this.mAddGoaZones = developerSettings.devSettingsStore().getAsOrDefault(PrefKey.addGoaZones().name, Boolean.class, Boolean.TRUE);
	}

	@Override
	public void initialize() {
		super.initialize();
		mItemList.clear();
	}

	@Override
	public void freeUpHeap() {
		super.freeUpHeap();
		mItemList.clear();
		mProcessedModelMap.clear();
		mCachedItemModelMap.clear();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void destroy() {
		// Caches are cleared first. Location updates are removed through the client, if it
		// connected, before its callbacks are unregistered and it is disconnected.
		freeUpHeap();
		if (mGoogleApiClient != null) {
			if (mGoogleApiClient.isConnected()) {
				LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
			}
			mGoogleApiClient.unregisterConnectionCallbacks(this);
			mGoogleApiClient.unregisterConnectionFailedListener(this);
			disconnectLocationClient();
		}
		if (permissionInteraction != null) {
			permissionInteraction.clearLeakables();
		}
		super.destroy();
	}

	@Override
	protected Boolean filterEvent(final EventBuilder eventBuilder) {
		final EventBuilder eb = EventBuilder.create(eventBuilder.getBundle());
		final Item item = eb.getItem();
		final Event event = eb.getEventType();
		return item.id == 2131820617 && event.id == 2131820566;
	}

	// Called to signal the completion of Card Binding
	@Override
	public void onEvent(final EventBuilder eb) {
		final Event event = eb.getEventType();
		// Repeats the filterEvent test, so a direct call with any other item or event type returns
		// without effect.
		if (eb.getItem().id != 2131820617 || event.id != 2131820566)
			return;

		final String itemModelClass = eb.getCheckedParam(2131820603, String.class).get();
		// The parcelable parameter is cast to TVChannelItemViewModel_, so any other parcelable
		// type here throws ClassCastException.
		final TVChannelItemViewModel_ partiallyBoundModel = (TVChannelItemViewModel_) eb.getParamAs(2131820614,
				Parcelable.class, new Parcelable[0]).get();
		eb.logMe("onEvent", "uid", partiallyBoundModel.uid, partiallyBoundModel.channelName, String.valueOf
				(partiallyBoundModel
				.modelReady), partiallyBoundModel.showProgramsFrom.toString());
		Log.v(eb);

		// The argument of switchIfEmpty is an ordinary Java expression, so
		// finalizeTVChannelItemModel runs when the chain is built, even when a ready clone is
		// found and its result goes unused.
		mProcessedModelMap.valuesAsStream()
				.filter(getTVChannelReadyFilter(partiallyBoundModel))
				.flatMap(model -> Observable.just(((TVChannelItemViewModel) model).clone()))
				.filter(model -> model.modelReady())
				.switchIfEmpty(Observable.just(partiallyBoundModel.finalizeTVChannelItemModel()))
				.subscribe(finalizedModel -> {
					finalizedModel.modelReady(true);
					mProcessedModelMap.put(partiallyBoundModel.uid, finalizedModel);
					TVChannelItemViewModel.ModelProcessingBus.getInstance().send(finalizedModel);
				});
	}

	/**
	 * Null-safe predicate that accepts only TV channel models with the same uid and the same
	 * showProgramsFrom date. The same channel shown for another day is therefore never reused.
	 */
	private Func1<ItemViewModel, Boolean> getTVChannelReadyFilter(final
																	  TVChannelItemViewModel_
																	  partiallyBoundModel) {
		return model -> (model != null && partiallyBoundModel != null && model instanceof
				TVChannelItemViewModel)
				&& partiallyBoundModel.uid().equals(((TVChannelItemViewModel) model).uid)
				&& partiallyBoundModel.showProgramsFrom.equals(((TVChannelItemViewModel) model)
				.showProgramsFrom);
	}

	@Override
	public boolean isLiked(LikeableItemViewModel model) {
		if (model instanceof TVChannelItemViewModel) {
			return isTVModelLiked(model);
		} else {
			return getUserFavorites().contains(new JsonPrimitive(model.uid()));
		}
	}

	@Override
	public void toggleFavorite(final LikeableItemViewModel likeableModel, final boolean
			shouldSyncLater) {
		final String entityId = likeableModel.uid;
		final JsonArray userFavorites = getUserFavorites();
		final boolean isEntityFavAlready = userFavorites.contains(new JsonPrimitive(entityId));
		Log.d("toggleFavorite", entityId, "liked", likeableModel.liked, "isFav", isEntityFavAlready);
		Log.v(likeableModel);

		// If the uid is already a favorite, the delete action is sent; otherwise the add action is
		// sent.
		String rescribeAction = isEntityFavAlready ? "del-user-favourite" : "add-user-favourite";
		mView.getApiParams()
				.put("ApiAction", rescribeAction)
				.put("entity_id", entityId);

		// The request uses the view's API parameters map with the action and entity id just added.
		listInteraction.execute(listInteraction.simpleApiResponse(mView.getApiParams()),
				new PresenterSubscriber<JsonElement>() {
					@Override
					public void onNext(final JsonElement result) {
						Log.d("Result:", result);
						final boolean success = JsonSerializer.getAsChecked("success", result
								.getAsJsonObject(), Boolean.class);

						if (success) {
							if (isEntityFavAlready) {
								userFavorites.remove(new JsonPrimitive(entityId));
							} else {
								userFavorites.add(new JsonPrimitive(entityId));
							}
							// The updated array replaces the stored favorites before the model is
							// flipped, so isLiked already reflects the change when the model is
							// delivered.
							PrefKey.userFavorites().storeIn(settingsStore, userFavorites);
							// Only TV channel models become reorderable, and only while liked.
							// syncLikeableOrderOf then adds the entity to or removes it from the
							// pending-sync map according to the new state.
							likeableModel.liked = !isEntityFavAlready;
							likeableModel.reorderable = likeableModel instanceof
									TVChannelItemViewModel && likeableModel.liked;
							syncLikeableOrderOf(likeableModel);
							// When the sync is deferred, the entity is also put into the
							// pending-sync map under its uid, overwriting any earlier entry for
							// that uid.
							if (shouldSyncLater) {
								storeLikeables(addAndGetLikeableToSync(likeableModel));
							}
							storeLastSynced();

							// The long id is narrowed to int for the cache key, matching the
							// position ids that getModelStream assigns.
							mCachedItemModelMap.put((int) likeableModel.id(), likeableModel);

							// Delivered on the bus so every view bound to this model can rebind
							// with the new liked state.
							itemModelBus.deliver(likeableModel);
						} else {
							// A false success flag sends a failure event and reports the raw
							// response through onError; nothing local is changed.
							EventBuilder.withItemAndType(2131820624, 2131820560)
									.addParam(2131820614, 2131820717).send();
							onError(new InternalErrorException(String.format
									("Error response:'%s'", result.toString())));
						}
					}
				});
	}

	@Override
	public void toggleFavoriteTV(final TVChannelItemViewModel channelModel, final boolean
			shouldSyncLater) {
		final String uid = channelModel.uid;
		final List<LikeableEntity> likedEntities = getStoredUserTVChannels(entity -> true);
		final boolean isLikedAlready = isTVModelLiked(channelModel);
		final LikeableEntity finalEntity = channelModel.toEntity();
		Log.d("toggleFavoriteTV", uid, "liked", channelModel.liked, "isAlready", isLikedAlready);
		Log.v(channelModel);

		String rescribeAction = isLikedAlready ? "del-user-favourite" : "add-user-favourite";
		mView.getApiParams()
				.put("ApiAction", rescribeAction)
				.put("entity_id", uid);

		listInteraction.execute(listInteraction.simpleApiResponse(mView.getApiParams()),
				new PresenterSubscriber<JsonElement>() {
					@Override
					public void onNext(final JsonElement result) {
						Log.d("Result:", result);
						final boolean success = JsonSerializer.getAsChecked("success", result
								.getAsJsonObject(), Boolean.class);
						if (success) {
							if (isLikedAlready) {
								// remove matches by LikeableEntity equality with the entity built
								// from the model, so the stored entry is dropped only if the two
								// compare equal.
								likedEntities.remove(finalEntity);
							} else {
								// A newly liked channel is appended with order equal to the list
								// size before adding. With 3 stored channels, the new one gets
								// order 3.
								likedEntities.add(finalEntity.toBuilder()
										.liked(true)
										.order(likedEntities.size())
										.reorderable(true).build());
							}
							storeUserTVChannels(likedEntities);

							channelModel.liked = !isLikedAlready;
							// After the change the model takes the last index of the list. Adding
							// to 3 stored channels gives order 3; removing one of 3 leaves 2 and
							// gives order 1.
							channelModel.order = likedEntities.size() - 1;
							channelModel.reorderable = channelModel.liked;
							if (shouldSyncLater) {
								// When the sync is deferred, the pending-sync map is rebuilt from
								// all liked entities plus this channel's current entity.
								// storeLikeables then replaces the previously stored pending map
								// with it.
								KeyValuePairs<String, LikeableEntity> pairs = new KeyValuePairs<>();
								Observable.from(likedEntities).subscribe(entity -> pairs.put(entity.getKey(), entity));
								pairs.put(finalEntity.getKey(), channelModel.toEntity());
								storeLikeables(pairs);
							}

							storeLastSynced();
							mCachedItemModelMap.put((int) channelModel.id(), channelModel);
							itemModelBus.deliver(channelModel);
						} else {
							EventBuilder.withItemAndType(2131820624, 2131820560)
									.addParam(2131820614, 2131820717).send();
							onError(new InternalErrorException(String.format
									("Error response:'%s'", result.toString())));
						}
					}
				});
	}

	/**
	 * Keeps the pending-sync map in line with the model. An unliked model that is in the map is
	 * removed and its order reset to its id. A liked, reorderable model that is absent is appended
	 * with order equal to the map size; for example, with 2 entries it gets order 2. In every case
	 * the whole map is stored again.
	 */
	private void syncLikeableOrderOf(LikeableItemViewModel model) {
		KeyValuePairs<String, LikeableEntity> pairs = likeablesToStore();
		String entityId = model.uid();
		if (pairs.containsKey(entityId) && ! model.liked) {
			pairs.remove(entityId);
			model.order = (int) model.id();
		} else if (! pairs.containsKey(entityId) && model.liked && model.reorderable) {
			model.order = pairs.size();
			pairs.put(entityId, model.toEntity());
		}
		storeLikeables(pairs);
	}

	/**
	 * Loads the stored pending map and puts each model's entity under its uid, overwriting earlier
	 * entries. The map is returned without being stored, so the caller must pass it to
	 * storeLikeables.
	 */
	private KeyValuePairs<String, LikeableEntity> addAndGetLikeableToSync(final LikeableItemViewModel...
																		  models) {
		final KeyValuePairs<String, LikeableEntity> pairs = likeablesToStore();
		Observable.from(models).subscribe(model -> pairs.put(model.uid(), model.toEntity()));
		return pairs;
	}

	@Override
	public void storeLikeables(KeyValuePairs<String, LikeableEntity> pairs) {
		final JsonObject jsonObj = new JsonObject();
		pairs.valuesAsStream().subscribe(entity -> {
			final LikeableEntity likeableEntity = entity;
			final String jsonStr = serializer.serialize(likeableEntity, LikeableEntity.class);
			// Each entity is serialized to a string and parsed back, so it is stored as a nested
			// JSON object rather than as a quoted string.
			jsonObj.add(likeableEntity.uid(), JsonSerializer.parse(jsonStr));
		});
		// The pending map lives in developerSettings.settingsStore(), not in settingsStore, where
		// the favorites and notifications are kept.
		PrefKey.likeableToSync().storeIn(developerSettings.settingsStore(), serializer.serialize
				(jsonObj));
	}

	@Override
	public KeyValuePairs<String, LikeableEntity> likeablesToStore() {
		KeyValuePairs<String, LikeableEntity> pairs = new KeyValuePairs<>();
		JsonObject jsonObj = serializer.deserialize((String) developerSettings
				.settingsStore()
				.get(PrefKey.likeableToSync().name));
		// Every value of the stored object is expected to deserialize as a LikeableEntity.
		RxUtils.jsonValueStream(jsonObj)
				.flatMap(jsonValue -> {
					Observable.empty();
					final LikeableEntity likeableEntity = serializer.deserialize(jsonValue
							.toString(), LikeableEntity.class);
					return Observable.just(likeableEntity);
				})
				.subscribe(likeableEntity -> pairs.put(likeableEntity.uid(), likeableEntity));
		Log.d("likeablesToStore",
				"jsonObj", jsonObj,
				RxUtils.asString(pairs.keysAsStream()));
		return pairs;
	}

	@Override
	public Observable<List<LikeableItemViewModel>> syncLikeablesInCache() {
		final KeyValuePairs<String, LikeableEntity> pairs = likeablesToStore();
		Log.d("syncLikeablesInCache", pairs,
				"cache size", mCachedItemModelMap.size());
		final Func1<ItemViewModel, Boolean> modelFilter = (model) -> model instanceof
				LikeableItemViewModel;
		// A SparseArray is traversed by index through keyAt, so models come out in ascending key
		// order.
		return Observable.range(0, mCachedItemModelMap.size())
				.flatMap(i -> Observable.just(mCachedItemModelMap.keyAt(i))
						.flatMap(key -> Observable.just(mCachedItemModelMap.get(key))))
				.filter(modelFilter)
				.flatMap(model -> {
					final ItemViewModel unfinalized = model;
					// A cached model with no pending entry keeps its current liked, reorderable
					// and order values.
					final LikeableEntity matchingEntity = pairs.get(unfinalized.uid);
					final LikeableItemViewModel updatedModel = (LikeableItemViewModel) unfinalized;
					if (matchingEntity != null) {
						updatedModel.liked = matchingEntity.liked();
						updatedModel.reorderable = matchingEntity.reorderable();
						updatedModel.order = matchingEntity.order();
					}
					// For models cached by getModelStream's default branch, the id equals the
					// position key, so this overwrites the same slot.
					mCachedItemModelMap.put((int) updatedModel.id(), updatedModel);
					if (matchingEntity != null) {
						pairs.remove(matchingEntity.uid());
					}
					return (Observable<LikeableItemViewModel>) Observable.just(updatedModel);
				})
				.toList()
				.flatMap(items -> {
					// Only the stored pending map is cleared here; the local copy has already been
					// applied to the models.
					PrefKey.likeableToSync().clearFrom(developerSettings.settingsStore());
					return reorderLikeables(items, () -> syncUserTVChannels(null));
				});
	}

	@Override
	public Observable<? extends List<LikeableItemViewModel>> reorderLikeables(final
																					  List<LikeableItemViewModel>
																					  items,
															  Action0 action) {
		final List<String> idList = Lists.newArrayList();
		// toList emits once after all items, so the id list is complete when the request is built.
		Observable.from(items)
				.filter(i -> i.reorderable)
				.sorted()
				.doOnNext(item -> idList.add(item.uid))
				.toList()
				.subscribe(nothing -> {
					if (idList.isEmpty()) {
						return;
					}
					final KeyValuePairs<String, Object> params = new KeyValuePairs<String, Object>()
							.put("ApiAction", "reorder-favorite-tvchannels")
							.put("TOKEN", ((ListView) mView).getUserToken())
							.put("tvchannels[]", idList);

					listInteraction.execute(listInteraction.simpleApiResponse(params),
							new PresentationSubscriber<JsonElement>() {
								@Override
								public void onCompleted() {
									super.onCompleted();
									if (action != null) {
										action.call();
									}
								}

								@Override
								public void onNext(final JsonElement jsonElement) {
									Log.i("Reorder favorite tv", jsonElement);
								}
							});
				});
		// The returned observable does not depend on the reorder request having finished.
		return Observable.just(items);
	}

	@Override
	public void toggleReminder(final HasReminder withReminder) {
		final String uid = withReminder.getKey();
		final List<TVNotificationEntity> notifs = getStoredUserNotifications(entity -> true);
		// The source is an in-memory list, so the blocking first() returns at once with the result
		// of isEmpty.
		final boolean hasNotif = ! Observable.from(notifs)
				.filter(entity -> uid.equals(entity.uid()) && entity.reminder())
				.isEmpty()
				.toBlocking().first();
		final TVNotificationEntity finalEntity = withReminder.toNotificationEntity();
		Log.d("toggleReminder", uid, "hasNotif", withReminder.hasReminder(), "isAlready", hasNotif);
		Log.v(withReminder);

		mView.getApiParams()
				.put("ApiAction", "toggle-notification")
				.put("entity_id", uid);

		listInteraction.execute(listInteraction.simpleApiResponse(mView.getApiParams()),
				new PresenterSubscriber<JsonElement>() {
					@Override
					public void onNext(final JsonElement result) {
						Log.d("Result:", result);
						final boolean success = JsonSerializer.getAsChecked("success", result
								.getAsJsonObject(), Boolean.class);
						if (success) {
							if (hasNotif) {
								// Removal matches by TVNotificationEntity equality with the entity
								// built from withReminder. Adding stores a copy with reminder
								// forced to true.
								notifs.remove(finalEntity);
							} else {
								notifs.add(finalEntity.toBuilder().reminder(true).build());
							}
							storeUserNotifications(notifs);
							// The model must also be an ItemViewModel, because it is cast for
							// delivery on the bus.
							withReminder.setReminder(! hasNotif);

							itemModelBus.deliver((ItemViewModel) withReminder);
						} else {
							EventBuilder.withItemAndType(2131820624, 2131820560)
									.addParam(2131820614, 2131820718).send();
							onError(new InternalErrorException(String.format
									("Error response:'%s'", result.toString())));
						}
					}
				});
	}

	/**
	 * Serializes the whole list as one JSON array and replaces the stored notifications with it.
	 */
	private void storeUserNotifications(final List<TVNotificationEntity> notifs) {
		final TypeAdapter<TVNotificationEntity> adapter = serializer.getGson().getAdapter(TVNotificationEntity.class);
		PrefKey.userNotifications().storeIn(settingsStore, serializer.serializeAll((List) notifs,
				TVNotificationEntity.class));
	}

	/**
	 * Replaces the stored favorite TV channels with the serialized list; getStoredUserTVChannels
	 * reads the same key.
	 */
	private void storeUserTVChannels(final List<LikeableEntity> favTVChannels) {
		PrefKey.userFavoriteTVChannels().storeIn(settingsStore,
				serializer.serializeAll((List) favTVChannels, LikeableEntity.class));
	}

	/**
	 * Reads the stored JSON array, skips elements that are not objects, deserializes the rest with
	 * Gson's adapter, and keeps those that pass the predicate. Callers may change the returned
	 * list and store it back with storeUserNotifications.
	 */
	public List<TVNotificationEntity> getStoredUserNotifications(Func1<TVNotificationEntity, Boolean>
																					predicate) {
		final TypeAdapter<TVNotificationEntity> adapter = serializer.getGson().getAdapter
				(TVNotificationEntity.class);
		final List<TVNotificationEntity> ret = Lists.newArrayList();

		// The list is returned right after subscribe(), so it holds the entries only if the stream
		// emits synchronously.
		RxUtils.jsonStreamFromArray(getUserNotifications())
				.filter(json -> json.isJsonObject())
				.flatMap(json -> {
					try {
						return Observable.just(serializer.deserialize(json.toString(), adapter));
					} catch (Exception ex) {
						RxLogger.logRxError().call(ex);
						return Observable.error(ex);
					}
				})
				.filter(predicate)
				.collect(() -> ret, (list, item) -> list.add(item))
				.subscribe();
		Log.d("getStoredUserNotifications", ret);
		return ret;
	}

	public List<LikeableEntity> getStoredUserTVChannels(Func1<LikeableEntity, Boolean>
																	   predicate) {
		final TypeAdapter<LikeableEntity> adapter = serializer.getGson().getAdapter
				(LikeableEntity.class);
		final List<LikeableEntity> ret = Lists.newArrayList();
		RxUtils.jsonStreamFromArray(getUserTVChannels())
				.filter(json -> json.isJsonObject())
				.flatMap(json -> {
					try {
						return Observable.just(serializer.deserialize(json.toString(), adapter));
					} catch (Exception ex) {
						RxLogger.logRxError().call(ex);
						return Observable.error(ex);
					}
				})
				.filter(predicate)
				.collect(() -> ret, (list, item) -> list.add(item))
				.subscribe();
		if (!ret.isEmpty()) {
			Log.d("getStoredUserTVChannels",
					RxUtils.asString(Observable.from(ret).map(entity -> String.format("%s=%d", entity.title(),
									entity.order()))));
		}
		return ret;
	}

	/**
	 * When the key is missing, an empty array is returned, so contains and iteration need no null
	 * check. The same holds for the two getters below.
	 */
	public JsonArray getUserFavorites() {
		return settingsStore.getAsOrDefault(PrefKey.userFavorites().name, JsonArray.class,
				new JsonArray());
	}

	public JsonArray getUserNotifications() {
		return settingsStore.getAsOrDefault(PrefKey.userNotifications().name, JsonArray.class,
				new JsonArray());
	}

	public JsonArray getUserTVChannels() {
		return settingsStore.getAsOrDefault(PrefKey.userFavoriteTVChannels().name, JsonArray.class,
				new JsonArray());
	}

	@Override
	public void voteEntity(final VotingViewModel votingViewModel, int vote) {
		String entityId = votingViewModel.entityId;
		Log.d("voteEntity", entityId);
		Log.v(votingViewModel);

		mView.getApiParams()
				.put("ApiAction", "vote")
				.put("entity_id", entityId)
				.put("score", Integer.toString(vote));

		listInteraction.execute(listInteraction.simpleApiResponse(mView.getApiParams()),
				new PresenterSubscriber<JsonElement>() {
					@Override
					public void onNext(final JsonElement result) {
						Log.d("Result:", result);
						final boolean success = JsonSerializer.getAsChecked("success", result
								.getAsJsonObject(), Boolean.class);
						if (success) {
							JsonObject rate = JsonSerializer.getAsChecked("rate", result
									.getAsJsonObject(), JsonObject.class);
							// The vote count is taken from the model, not from the response.
							float newHighestVoteCount = rate == null ? 0f
									: JsonSerializer.getAsChecked("average", rate,
									Float.class);
							// A clone is delivered, so the original votingViewModel keeps its old
							// average and count.
							itemModelBus.deliver(votingViewModel.clone()
									.averageVote(newHighestVoteCount)
									.voteCount(votingViewModel.voteCount + 1));
						} else {
							EventBuilder.withItemAndType(2131820624, 2131820560)
									.addParam(2131820614, 2131820719).send();
							onError(new InternalErrorException(String.format
									("Error response:'%s'", result.toString())));
						}
					}
				});
	}

	@Override
	public Observable<? extends ItemViewModel> searchResults() {
		final Context context = mView.getContext();
		mView.getApiParams().put("TOKEN", ((ListView) mView).getUserToken());
		// The counter is shared across all categories, so ids are unique across the whole
		// response, not only within one category.
		AtomicInteger sequence = new AtomicInteger(-1);
		return listInteraction.simpleApiResponse(mView.getApiParams())
				.filter(json -> json.isJsonObject())
				.flatMap(json -> RxUtils.jsonValueStream(json.getAsJsonObject()))
				.flatMap(categoryResults -> {
					// Each category value must be a JSON array of objects.
					return Observable.range(0, categoryResults.getAsJsonArray().size())
							.flatMap(i -> Observable.just(SearchResultItemViewModel
									.fromJsonAndLayout(categoryResults
											.getAsJsonArray().get(i).getAsJsonObject(),
											2131492955, context).id(sequence.incrementAndGet())));
				})
				.groupBy(model -> TargetViewModel.getDataSheetTypeFromId(model.uid()))
				.flatMap(group -> {
					return group.toList()
							.filter(groupedChildren -> ! groupedChildren.isEmpty())
							.flatMap(groupedChildren -> {
								// Only one dataSheetType in the group
								ExpandableGroupViewModel_ groupViewModel =
										TargetViewModel.groupModelForDataSheet
												(TargetViewModel.getDataSheetTypeFromId
														(groupedChildren.get(0).uid()));
								// A data sheet type with no group model drops all of its results.
								if (groupViewModel == null) {
									return Observable.empty();
								}
								// Clears any children the returned group already holds before the
								// filtered results are added.
								groupViewModel.clearChildren();
								Observable.from(groupedChildren)
										.filter(SearchResultItemViewModel.resultFilter(mView.getContext()))
										.map(model -> model
												.callbacks(((ListView) mView).getCallbacks())
												.with(picassoInstance, context))
										.subscribe(model -> groupViewModel.addChild(model));
								return Observable.just(groupViewModel);
							});
				});
	}


	@Override
	public Observable<? extends ItemViewModel> searchEvents() {

		mView.getApiParams().put("TOKEN", ((ListView) mView).getUserToken());
		final String area = (String) mView.getApiParams().get("area");
		final DateTime fromDate = DateTimeHelper.parseDate((String) mView.getApiParams().get
				("events_from"), "yyyy-MM-dd", DateTimeZone.getDefault());
		final DateTime endDate = DateTimeHelper.parseDate((String) mView.getApiParams().get
				("events_until"), "yyyy-MM-dd", DateTimeZone.getDefault());

		final Func1<ExpandableGroupViewModel, Boolean> filterFromDateRange = (group) -> {
			DateTime date = new DateTime().withMillis(group.id());
			return date.compareTo(fromDate) >= 0 && endDate.compareTo(date) >= 0;
		};

		return listInteraction.simpleApiResponse(mView.getApiParams())
				.filter(json -> json.isJsonObject())
				.flatMap(json -> {
					final JsonObject jsonObject = json.getAsJsonObject();
					JsonElement results = JsonSerializer.getAsChecked("results",
							jsonObject, JsonElement.class);

					final Integer currentPage = JsonSerializer.getAsChecked("currentPage",
							jsonObject, Integer.class);
					final Integer pageSize = JsonSerializer.getAsChecked("pageSize",
							jsonObject, Integer.class);
					final Integer pageCount = JsonSerializer.getAsChecked("pageCount",
							jsonObject, Integer.class);
					// currentPage holds the next page to request. A response with currentPage 2
					// stores 3, and a missing value stores 1; a missing pageCount stores 1.
					mView.getArgumentBundle()
							.put("currentPage", currentPage != null ? currentPage + 1 : 1)
							.put("pageCount", pageCount != null ? pageCount : 1);

					return Observable.just(results);
				})
				.flatMap(searchResultByCat -> {
					// eventtype category
					switch (area) {
						case "cinemaevent":
							return cinemaEventSearchResultStream(searchResultByCat);
						case "theater":
							return directingGroupedEventResultStream(searchResultByCat);
						case "tvevent":
							return tvEventGroupedResultStream(searchResultByCat);
						default:
							return Observable.empty();
					}
				});
	}

	/**
	 * Emits the {@link EventSearchResultViewModel} items grouped by every time of the day a
	 * cinema program runs.
	 */
	private Observable<ExpandableGroupViewModel_> cinemaEventSearchResultStream(
			JsonElement searchResultByCat) {
		final Context context = mView.getContext();
		// An empty array means there are no results. Any other value is read as an object of
		// categories, each holding arrays of program objects.
		if (searchResultByCat.isJsonArray() && searchResultByCat.getAsJsonArray().size() == 0) {
			return Observable.empty();
		}

		return RxUtils.jsonValueStream(searchResultByCat.getAsJsonObject())
				// We now have a list of searchCategory JsonObjects
				.filter(category -> category.isJsonObject())
				.flatMap(category -> {
					return RxUtils.jsonValueStream(category.getAsJsonObject())
							// We now have a list of cinemaPrograms
							// Map the cinemaPrograms to viewModels
							.filter(eventGroup -> eventGroup.isJsonArray())
							.flatMap(eventGroup -> RxUtils.jsonStreamFromArray(eventGroup.getAsJsonArray()))
							.filter(muid -> muid.isJsonObject())
							.flatMap(muid -> Observable.just(EventSearchResultViewModel
									.fromJsonAndLayout(muid.getAsJsonObject(),
											2131492954, context)));
				})
				.groupBy(eventSearchResult -> eventSearchResult.dateTime())
				.flatMap(group -> {
					// Results are grouped by exact start time. Each group has the start millis as
					// its id and HH:mm as its title, and the final sort is by id. Programs at
					// 20:00 and 18:30 give two groups, with 18:30 first.
					return group.toList()
							.filter(groupedChildren -> !groupedChildren.isEmpty())
							.flatMap(groupedChildren -> {
								EventSearchResultViewModel firstProgram = groupedChildren.get(0);
								final String title = DateTimeHelper.formatLocalTime(firstProgram
										.dateTime, "HH:mm");
								// groupModel
								ExpandableGroupViewModel_ groupViewModel =
										new ExpandableGroupViewModel_()
												.id(firstProgram.dateTime.getMillis())
												.title(title)
												.layoutRes(2131492972);
								groupViewModel.clearChildren();
								Observable.from(groupedChildren)
										.map(model -> model
												.callbacks(((ListView) mView).getCallbacks())
												.with(picassoInstance, context))
										.subscribe(model -> groupViewModel.addChild(model));
								return Observable.just(groupViewModel);
							});
				}).sorted((lhs, rhs) -> Long.compare(lhs.id(), rhs.id()));
	}


	/**
	 * Emits the {@link EventSearchResultViewModel_} items grouped by the day of the event.
	 */
	private Observable<ExpandableGroupViewModel_> directingGroupedEventResultStream(
			JsonElement searchResultByCat) {
		// Groups events by the start of their day. The group id is that midnight in millis and the
		// uid is its date string. The groups are sorted by id, so the days come out in ascending
		// order.
		final Context context = mView.getContext();
		return searchResultStream(searchResultByCat)
				.groupBy(eventSearchResult -> eventSearchResult.dateTime().withTimeAtStartOfDay())
				.flatMap(group -> {
					return group.toList()
							.filter(groupedChildren -> !groupedChildren.isEmpty())
							.flatMap(groupedChildren -> {

								// All children share the group's day, so the first child's date
								// stands for the whole group.
								final DateTime groupDate = groupedChildren.get(0).dateTime
										.withTimeAtStartOfDay();
								final String title = DateTimeHelper.formatDate(groupDate, 16404, context);

								// groupModel
								ExpandableGroupViewModel_ groupViewModel =
										new ExpandableGroupViewModel_()
												.id(groupDate.getMillis())
												.uid(groupDate.toString())
												.title(title)
												.listType(ListType.listEventSearch().id)
												.placeType("3")
												.layoutRes(2131492972);
								Observable.from(groupedChildren)
										.map(model -> model
												.callbacks(((ListView) mView).getCallbacks())
												.with(picassoInstance, context))
										.subscribe(model -> groupViewModel.addChild(model));
								return Observable.just(groupViewModel);
							});
				}).sorted((lhs, rhs) -> Long.compare(lhs.id(), rhs.id()));
	}


	private Observable<ExpandableGroupViewModel_> tvEventGroupedResultStream(JsonElement
																					 searchResultByCat) {
		final Context context = mView.getContext();
		// Each result is changed before grouping: the subtitle text moves into dateText and the
		// place name becomes the subtitle.
		return searchResultStream(searchResultByCat)
				.doOnNext(eventResult -> eventResult.dateText(eventResult.subTitle())
						.subTitle(eventResult.placeName()))
				.groupBy(eventSearchResult -> eventSearchResult
						.dateTime()
						.withTimeAtStartOfDay())
				.flatMap(group -> {
					return group.toList()
							.filter(groupedChildren -> !groupedChildren.isEmpty())
							.flatMap(groupedChildren -> {
								// Grouping is by day, as for theater results. The title is
								// formatted from the first event's date, and the group id is that
								// day's midnight in millis.
								EventSearchResultViewModel eventResult = groupedChildren.get(0);

								final String title = DateTimeHelper.formatDate(eventResult
										.dateTime, 20, context);
								final DateTime date = eventResult.dateTime;
								final String dateText = DateTimeHelper.formatLocalTime(eventResult.dateTime, "HH:mm");
								// groupModel
								ExpandableGroupViewModel_ groupViewModel =
										new ExpandableGroupViewModel_()
												.id(date.withTimeAtStartOfDay().getMillis())
												.title(title)
												.listType(ListType.listEventSearch().id)
												.placeType("3")
												.layoutRes(2131492972);

								// Within a day, events with the same title and place name are kept
								// once, the first one emitted.
								Observable.from(groupedChildren)
										.distinct((event) -> String.format("%s-%s", event.title
												(), event.placeName))
										.map(model -> model
												.callbacks(((ListView) mView).getCallbacks())
												.with(picassoInstance, context))
										.subscribe(model -> groupViewModel.addChild(model));
								return Observable.just(groupViewModel);
							});
				}).sorted((lhs, rhs) -> Long.compare(lhs.id(), rhs.id()));
	}

	private Observable<EventSearchResultViewModel_> searchResultStream(JsonElement searchResultByCat) {
		// Expects an array of target objects, each holding an "events" array. A null value, a
		// non-array value, or a target without events adds nothing.
		if (searchResultByCat == null || ! searchResultByCat.isJsonArray()) {
			return Observable.empty();
		}
		final Context context = mView.getContext();
		return RxUtils.jsonStreamFromArray(searchResultByCat.getAsJsonArray())
				// We now have a list of searchCategory JsonObjects
				.filter(category -> category != null && category.isJsonObject())
				.flatMap(category -> Observable.just(category.getAsJsonObject()))
				// We now have a list of cinemaPrograms
				// Map the cinemaPrograms to viewModels
				.flatMap(jsonObject -> {
					final JsonArray events = JsonSerializer.getAsChecked("events",
							jsonObject, JsonArray.class);
					if (events == null || events.size() == 0) {
						return Observable.empty();
					}
					// Each event object is combined with its parent target object, so target data
					// is available to every result built from it.
					return RxUtils.jsonStreamFromArray(events)
							.filter(eventGroup -> eventGroup != null && eventGroup.isJsonObject())
							.flatMap(eventGroup -> Observable.just(eventGroup.getAsJsonObject()))
							.flatMap(event -> EventSearchResultViewModel
									.eventSearchResultForTargetAndPlace(jsonObject, event, context));
				});
	}

	@Override
	public Observable<? extends ItemViewModel> getModelStream() {
		// With no view attached there are no parameters or context, so nothing is emitted.
		if (mView == null) {
			return Observable.empty();
		}
		final ListType listType = ((ListView) mView).getListType();
		String placeType = ((ListView) mView).getPlaceType();
		mView.getApiParams()
				.put("TOKEN", ((ListView) mView).getUserToken())
				.put("ApiAction", "ListOf")
				.put("LIST_TYPE", listType.paramKey)
				.put("place_type", placeType);

		Observable<ItemViewModel> listItems = Observable.empty();
		// The developer limit defaults to -1, which means no limit. A value of 0 or more caps the
		// items through take, so 0 yields an empty list.
		int devListLimit = (int) developerSettings
				.devSettingsStore()
				.getOrDefault(PrefKey.devListLimit().name, - 1);
		if (devListLimit >= 0) {
			listItems = listInteraction.listItemStream(mView.getApiParams())
					.take(devListLimit)
					.flatMap(model -> Observable.just
							(this.<ItemViewModel>finalizeItemViewModel(model)));
		} else {
			listItems = listInteraction.listItemStream(mView.getApiParams())
					.flatMap(model -> Observable.just
							(this.<ItemViewModel>finalizeItemViewModel(model)));
		}
		// The branch is chosen by the view's list type id. One id collects all items and inserts
		// Goa items. Others return the cinema detail, the raw items, or the theater detail with
		// its program sections. Every other type falls through to the default grouping.
		switch (listType.id) {
			case 2131820821: {
				final GoaCellPosition topSliderPos = GoaCellPosition.createByListAndPlace(
						((ListView) mView).getListType().id, ((ListView) mView).getPlaceType());
				// All items are gathered first because goaLoader inserts its items into the
				// complete list in place.
				return listItems.toList().flatMap(itemModels -> {
							if (mAddGoaZones) {
								goaLoader.addGoaItemsTo
										(topSliderPos, itemModels,
												((ListView) mView).getDisplayTag(),
												mView.getContext());
							}
							return Observable.from(itemModels).flatMap(model -> Observable.just
									(model));
						}
				);
			}
			case 2131820823:
				// The cinema detail is built from its own API call, not from listItems.
				return listInteraction.cinemaDetails(mView.getApiParams())
						.flatMap(model -> Observable.just
								(this.<CinemaDetailViewModel>finalizeItemViewModel(model)));
			case 2131820826:
				return listItems;
			case 2131820830:
				GoaCellPosition.createByListAndPlace(((ListView) mView).getListType().id,
						((ListView) mView).getPlaceType());
				// The theater detail is emitted followed by its daily program sections.
				return listInteraction.theaterDetails(mView.getApiParams())
						.flatMap(model -> Observable.just
								(this.<TheaterDetailViewModel_>finalizeItemViewModel(model)))
						.flatMap(model -> transformTheaterDetailProgram(model));
			default:
				// The list is created when getModelStream is called and filled by collect.
				List<ItemViewModel> itemList = Lists.newArrayList();
				return listItems.collect(() -> itemList, (list, item) -> {
					// The id is taken before the item is added, so it equals the item's position.
					// Three items get ids 0, 1 and 2 and the same cache keys, overwriting entries
					// cached at those keys by an earlier load.
					int nextId = list.size();
					if (item instanceof TVChannelItemViewModel_) {
						TVChannelItemViewModel_ channelModel = (TVChannelItemViewModel_) item;
						// A reorderable channel takes its stored order; any other channel keeps
						// its position as its order.
						channelModel.order = getStoredOrder(channelModel, list.size());
					}
					mCachedItemModelMap.put(nextId, item);
					item.id(nextId);
					list.add(item);
				}).flatMap(items -> getExpandableModelStream(items));
		}
	}


	@SuppressWarnings("ConstantConditions")
	@Override
	public Observable<? extends ItemViewModel> userFavoriteTvChannelStream() {
		// Builds its own parameters rather than using the view's, so the favorite channel list is
		// requested whatever list type the view shows.
		final KeyValuePairs<String, Object> apiParams = new KeyValuePairs<String, Object>()
				.put("TOKEN", ((ListView) mView).getUserToken())
				.put("ApiAction", "ListOf")
				.put("LIST_TYPE", ListType.listFavoriteTVChannels().paramKey);
		// Orders follow arrival: the counter starts at -1, so the first channel gets 0, the next
		// 1, and so on. Every channel is marked liked and reorderable.
		final AtomicInteger nextOrder = new AtomicInteger(- 1);
		Log.d("userFavoriteTvChannelStream", apiParams);
		return listInteraction.listItemStream(apiParams)
				.flatMap(model -> {
					final TVChannelItemViewModel channelModel = this.finalizeItemViewModel
							(model);
					channelModel.liked = true;
					channelModel.order = nextOrder.incrementAndGet();
					channelModel.reorderable = true;
					return Observable.just(channelModel);
				});
	}

	@Override
	public Observable<? extends ItemViewModel> getCachedModels(
			final Func1<? super ItemViewModel, Boolean> modelFilter) {
		// Goes over the cache in ascending key order, keeps the models that pass the filter, and
		// regroups them exactly as a fresh load would.
		return Observable.range(0, mCachedItemModelMap.size())
				.flatMap(i -> Observable.just(mCachedItemModelMap.keyAt(i))
						.flatMap(key -> Observable.just(mCachedItemModelMap.get(key))))
				.filter(modelFilter)
				.toList()
				.flatMap(items -> getExpandableModelStream(items));
	}

	public Observable<? extends ExpandableGroupViewModel> getExpandableModelStream(List<ItemViewModel> items) {
		// Splits the items into a liked group and a non-liked group. Both always exist, are
		// emitted in that order, and may be empty. Their ids and titles come from fixed string
		// resources; the second title includes the plural place name for the list type.
		final List<LikeableItemViewModel> temp = Lists.newArrayList();
		final ListType listType = ((ListView) mView).getListType();
		String placeType = ((ListView) mView).getPlaceType();
		final Context context = mView.getContext();
		ExpandableGroupViewModel_ likedGroup = new ExpandableGroupViewModel_()
				.id(2131820798L)
				.listType(listType.id)
				.placeType(placeType)
				.title(context.getString(2131820798))
				.layoutRes(2131492951);
		String nonFavTitle = context.getString(2131820799, ListType
				.getPlacePluralText(listType.id, placeType, context));
		ExpandableGroupViewModel_ nonFavGroup = new ExpandableGroupViewModel_()
				.id(2131820799L)
				.listType(listType.id)
				.placeType(placeType)
				.title(nonFavTitle)
				.layoutRes(2131492951);
		// Every item must be a LikeableItemViewModel, since the last branch casts without a check
		// and any other type throws ClassCastException.
		Observable.from(items).collect(() -> temp, (Action2<List<LikeableItemViewModel>,
				? super ItemViewModel>) (list,
												   item) -> {
			if (item instanceof TVChannelItemViewModel_) {
				list.add((TVChannelItemViewModel_) item);
			} else if (item instanceof LikeableItemViewModel_) {
				list.add((LikeableItemViewModel_) item);
			} else {
				LikeableItemViewModel model = (LikeableItemViewModel) item;
				list.add(model);
			}
		})
			.flatMap(list -> Observable.from(list))
			.flatMap(item -> {
				// The view's callbacks are attached to each item before it is placed in a group.
				item.callbacks(((ListView) mView).getCallbacks());
				if (item instanceof LikeableItemViewModel) {
					if (((LikeableItemViewModel) item).liked) {
						likedGroup.addChild(item);
					} else {
						nonFavGroup.addChild(item);
					}
				} else if (item instanceof TVChannelItemViewModel) {
					if (item.liked) {
						likedGroup.addChild(item);
					} else {
						nonFavGroup.addChild(item);
					}
				}
				return Observable.just(item);

			}).subscribe();
		// The groups are already filled at this point, because the chain above runs synchronously
		// over the in-memory list when subscribe() is called.
		return Observable
				.just(Lists.newArrayList(likedGroup, nonFavGroup))
				.flatMap(groupsList -> expandableGroupWithGoaCells(groupsList));
	}

	private Observable<ItemViewModel> transformTheaterDetailProgram(TheaterDetailViewModel
																			theaterDetail) {
		// Builds one section header per program day, with the id as the date in yyyy-MM-dd form,
		// followed by that day's items. Days with no program are left out along with their header.
		// For example, Monday with 2 shows and an empty Tuesday yields the Monday header and its 2
		// items.
		Observable<ItemViewModel> programSections = Observable.range(0,
				theaterDetail.programItems().size())
				.flatMap(i -> {
					final DailyTheaterProgram programItem = theaterDetail.programItems().get(i);
					final String sectionId = DateTimeHelper.toStoreableDateString(programItem.getDate(),
							"yyyy-MM-dd");
					final String sectionName = DateTimeHelper.formatDate(programItem.getDate(),
							4, mView.getContext());
					GoaCellPosition.createByListAndPlace(((ListView) mView).getListType()
							.id, ((ListView) mView).getPlaceType()).zoneIdForPos(i);
					ItemViewModel section = new SectionViewModel_()
							.id(sectionId)
							.title(sectionName)
							.sectionType(SectionType.sectionTheatre())
							.layoutRes(2131492981);
					// The daily program can be iterated directly, so its items follow their
					// section header in order.
					return Observable.just(programItem).filter(notEmpty -> ! notEmpty.isEmpty())
							.flatMap(nonEmptyProgram -> Observable.just(section)
									.concatWith(Observable.from(nonEmptyProgram)));
				});
		// The detail model always comes first, ahead of any section.
		return Observable.<ItemViewModel>just(theaterDetail).concatWith(programSections);
	}

	/**
	 * Completes the item view model with the data it needs to be displayed.
	 *
	 * @param item
	 * 		ItemViewModel that is expected to have the desired implementation
	 * @param <T>
	 * 		the specific type of implemented ItemViewModel
	 *
	 * @return the required type of ItemViewModel
	 */
	@SuppressWarnings({ "unchecked", "ConstantConditions" })
	private <T extends ItemViewModel> T finalizeItemViewModel(ItemViewModel item) {

		// TV channels show programs from the itemDate parameter, or from now if it is absent. Both
		// liked and reorderable come from the stored TV channel entities.
		if (item instanceof TVChannelItemViewModel) {// TV CHANNEL LIST
			final TVChannelItemViewModel_ model = (TVChannelItemViewModel_) item;
			// The parameter must hold a DateTime, because it is cast without a check.
			final DateTime itemDate = (DateTime) mView.getApiParams().getOrDefault(EventParam.itemDate().name,
					DateTimeHelper.nowLocal());
			Log.d("Got TVChannel", model.uid(), model.channelName, "order", model.order());
			final boolean finalizedLike = isTVModelLiked(item);
			return (T) model
					.showProgramsFrom(itemDate)
					.liked(finalizedLike)
					.reorderable(finalizedLike)
					.layoutRes(2131492960)
					.detailLayout(2131492921)
					.with(picassoInstance, mView.getContext());
		} else if (item instanceof CinemaDetailViewModel) {
			return (T) finalizeCinemaDetailModel((CinemaDetailViewModel_) item);
		} else if (item instanceof TheaterDetailViewModel) {
			return (T) finalizeTheaterDetailModel((TheaterDetailViewModel_) item);
		} else if (item instanceof LikeableItemViewModel_) {
			final LikeableItemViewModel_ model = (LikeableItemViewModel_) item;
			model.distance(getDistance(model));
			model.liked(getUserFavorites().contains(new JsonPrimitive(item.uid())));
		} else if (item instanceof ArticleItemViewModel_) {
			final ArticleItemViewModel_ model = (ArticleItemViewModel_) item;
			// The stored timestamp is parsed as yyyy-MM-dd HH:mm:ss with a fallback value and
			// replaced by its formatted display date.
			model.publishedAt(DateTimeHelper.formatDate(DateTimeHelper.parseLocalDate(model.publishedAt(),
					"yyyy-MM-dd HH:mm:ss", "1970-01-01 00:00:01"), 4,
					mView.getContext()));
			item = model.with(goaLoader, picassoInstance, displayMetrics, mView.getContext());

		}
		// The branches are tested in order, so a model that matches several takes the first. Types
		// not listed are returned unchanged.
		return (T) item;
	}


	private boolean isTVModelLiked(ItemViewModel item) {
		// Deserializes every stored TV channel on each call. The result is true only when an
		// entity has the same uid and its liked flag set.
		return ! Observable.from(getStoredUserTVChannels(entity -> true))
				.filter(entity ->
						item.uid().equals(entity.uid())
								&& entity.liked()
				).isEmpty().toBlocking().first();
	}

	private CinemaDetailViewModel_ finalizeCinemaDetailModel(final CinemaDetailViewModel_ model) {
		return model.with(picassoInstance, mView.getContext());
	}

	private TheaterDetailViewModel_ finalizeTheaterDetailModel(final TheaterDetailViewModel_ model) {
		return model.with(picassoInstance, mView.getContext());
	}

	@Override
	public void syncUserPreferences(Action0 callback) {
		// The sync action of the current list type and place type; it is empty when the list has
		// no preferences of its own.
		final String listUserPrefAction = ((ListView) mView).getListType().userPrefAction
				(((ListView) mView).getPlaceType());
		// TV channel favorites and notifications are each refetched only when their last sync is
		// more than a minute old or missing.
		Action0 cbAfterFetch = () -> {
			// Sync the user preferences that are not specific to the current list type
			if (shouldSyncUserPrefs("user-favourite-tv-channels")) {
				syncUserTVChannels(null);
			}
			if (shouldSyncUserPrefs("notifications")) {
				syncUserNotifications(null);
			}
		};
		// Without an action, only the general preferences are synced and the callback runs at
		// once. With a due action, the list's preferences are fetched first, and the general sync
		// and the callback run when that request completes. Otherwise only the callback runs.
		if (TextUtils.isEmpty(listUserPrefAction)) {
			// No current listUserPrefAction sync non specific user prefs and callback
			cbAfterFetch.call();
			if (callback != null && mView != null) {
				callback.call();
			}
			return;
		} else if (TextUtils.isEmpty(listUserPrefAction) || shouldSyncUserPrefs
				(listUserPrefAction)) {
			// Sync the current list's user prefs and callback
			syncUserPrefs(listUserPrefAction, () -> {
				cbAfterFetch.call();
				if (callback != null) {
					callback.call();
				}
			});
			return;
		} else {
			// Reached when the list's own preferences were synced less than a minute ago; the
			// general preferences are not checked on this path.
			Log.w("No need to sync user preferences.", listUserPrefAction, getUserFavorites());
		}
		if (callback != null && mView != null) {
			callback.call();
		}
	}


	private void syncUserNotifications(Action0 cbComplete) {
		// Starts from the stored entries that have reminders. The server list then replaces them,
		// and the result is stored only in onCompleted, which does not run when the request fails.
		final List<TVNotificationEntity> notifEntities = getStoredUserNotifications
				(entity -> entity.reminder());
		listInteraction.execute(userNotificationEntityStream().toList(),
				new PresenterSubscriber<List<TVNotificationEntity>>() {
					@Override
					public void onCompleted() {
						// If the server has no notifications, its stream emits nothing, toList
						// delivers an empty list, and onNext empties the local list, so all stored
						// reminders are removed.
						storeUserNotifications(notifEntities);
						storeLastSynced("notifications");
						if (cbComplete != null && mView != null) {
							cbComplete.call();
						}
					}

					@Override
					public void onNext(final List<TVNotificationEntity> syncedEntities) {
						// Replaces the local entities with the server's, so an entity present on
						// both sides is kept once and an empty answer clears them.
						notifEntities.clear();
						notifEntities.addAll(syncedEntities);
					}
				});
	}

	@Override
	public void syncUserTVChannels(Action0 cbComplete) {
		Log.d("syncUserTVChannels");
		// The stored favorite channels are removed from the developer settings store before the
		// fetch begins.
		PrefKey.userFavoriteTVChannels().clearFrom(developerSettings.settingsStore());
		final List<LikeableEntity> channelEntities = Lists.newArrayList();
		// The favorite channels are mapped to entities and collected into one list, so onNext runs
		// once with the whole result.
		listInteraction.execute(
				userFavoriteTvChannelStream()
						.map(model -> ((TVChannelItemViewModel) model).toEntity())
						.toList(),
				new PresenterSubscriber<List<LikeableEntity>>() {
					@Override
					public void onCompleted() {
						storeUserTVChannels(channelEntities);
						storeLastSynced("user-favourite-tv-channels");
						PrefKey.likeableToSync().clearFrom(developerSettings.settingsStore());
						if (cbComplete != null && mView != null) {
							cbComplete.call();
						}
					}

					@Override
					public void onNext(final List<LikeableEntity> fetchedEntities) {
						// An empty result clears the collected list; otherwise the fetched
						// entities are added to it.
						if (fetchedEntities.isEmpty()) {
							for (int i = channelEntities.size() - 1; i >= 0; i--) {
								channelEntities.remove(i);
							}
						} else {
							channelEntities.addAll(fetchedEntities);
						}
					}
				});
	}

	@Override
	public Observable<TVNotificationEntity> userNotificationEntityStream() {
		// The entries are read here but edited only locally when the server reports an empty
		// array.
		final List<TVNotificationEntity> storedNotifs = getStoredUserNotifications(entity ->
				entity.reminder());
		final KeyValuePairs<String, Object> params = new KeyValuePairs<String, String>()
				.put("ApiAction", "notifications")
				.put("TOKEN", ((ListView) mView).getUserToken());
		return listInteraction.simpleApiResponse(params)
				.flatMap(json -> {
					// A response that is not an object, lacks the nested notifications object,
					// lacks the inner array, or has a false success flag yields no entities.
					if (json == null || ! json.isJsonObject()) {
						return Observable.empty();
					}
					// The success flag is read before the array is checked, but both must pass for
					// any entity to be emitted.
					boolean success = JsonSerializer.getAsChecked("success", json.getAsJsonObject(), Boolean.class);
					final JsonElement notifications = JsonSerializer.getAsChecked("notifications",
							json.getAsJsonObject(), JsonElement.class);
					if (notifications == null || ! notifications.isJsonObject()) {
						return Observable.empty();
					}
					// The entries are in a "notifications" array nested inside a "notifications"
					// object.
					final JsonArray icals = JsonSerializer.getAsChecked("notifications",
							notifications.getAsJsonObject(), JsonArray.class);
					if (icals == null || ! success) {
						return Observable.empty();
					}
					// An empty array clears the local copy of the stored entries and emits
					// nothing; the stored value is left unchanged here.
					if (icals.size() == 0) {
						// It means no more ical notification, clear the local reminder settings
						for (int i = storedNotifs.size() - 1; i >= 0; i--) {
							storedNotifs.remove(i);
						}
						return Observable.empty();
					}
					final TypeAdapter<TVNotificationEntity> adapter =
							serializer.getGson().getAdapter(TVNotificationEntity.class);
					return RxUtils.jsonStreamFromArray(icals)
							.filter(obj -> obj.isJsonObject())
							.flatMap(icalObj -> {
								try {
									final TVNotificationEntity localEntity =
											serializer.deserialize(icalObj.toString(), adapter);
									// Each entity gets its channel id recomputed from its own data
									// and the reminder flag set.
									final TVNotificationEntity notifEntity =
											localEntity.toBuilder()
													.channelId(localEntity.createChannelId())
													.reminder(true)
													.build();
									return Observable.just(notifEntity);
								} catch (Exception ex) {
									RxLogger.logRxError().call(ex);
									return Observable.error(ex);
								}
							});
				});
	}


	@SuppressWarnings("unchecked")
	private void syncUserPrefs(String userPrefAction, Action0 cbComplete) {
		// Each known action is paired with its stored array and pref key. For any other action the
		// method returns at once, and cbComplete is never called.
		JsonArray existingPrefs = null;
		PrefKey prefKey = null;
		Log.d("syncUserPrefs", userPrefAction);
		switch (userPrefAction) {
			case "user-favourite-tv-channels":
				existingPrefs = getUserTVChannels();
				prefKey = PrefKey.userFavoriteTVChannels();
				break;
			case "favourite-cinema":
			case "favourite-theater":
				existingPrefs = getUserFavorites();
				prefKey = PrefKey.userFavorites();
				break;
			case "notifications":
				existingPrefs = getUserNotifications();
				prefKey = PrefKey.userNotifications();
				break;
			default:
				break;
		}
		if (existingPrefs == null) return;
		final String action = userPrefAction;
		final JsonArray userPrefs = existingPrefs;
		final PrefKey finalPrefKey = prefKey;
		// Only the action and the token are sent.
		final KeyValuePairs<String, Object> params = new KeyValuePairs<String, String>()
				.put("ApiAction", userPrefAction)
				.put("TOKEN", ((ListView) mView).getUserToken());

		listInteraction.execute(listInteraction.simpleApiResponse(params),
				new PresenterSubscriber<JsonElement>() {
					@Override
					public void onCompleted() {
						// Two pref key ids skip storing and timestamping. For every other key, the
						// merged array replaces the stored one and the sync time for the action is
						// recorded.
						switch (finalPrefKey.id) {
							case 2131820584:
							case 2131820585:
								break;
							default:
								finalPrefKey.storeIn(settingsStore, userPrefs);
								storeLastSynced(action);
								break;
						}
						if (cbComplete != null && mView != null) {
							cbComplete.call();
						}
					}

					@Override
					public void onNext(final JsonElement jsonElem) {
						// A response that is not an array leaves the local preferences unchanged.
						if (jsonElem == null || ! jsonElem.isJsonArray()) {
							return;
						}

						// An empty array removes every local entry; the change is stored in
						// onCompleted.
						JsonArray jsonArray = jsonElem.getAsJsonArray();
						// Check if empty, cleanup
						if (jsonArray.size() == 0) {
							for (int i = userPrefs.size() - 1; i >= 0; i--) {
								userPrefs.remove(i);
							}
							return;
						}
						// Server ids are merged into the local array, not substituted for it.
						// Local ["3"] and server ["3","5"] give ["3","5"]. Local entries missing
						// from a non-empty answer stay.
						RxUtils.jsonStreamFromArray(jsonArray)
								.subscribe(item -> {
									JsonPrimitive itemId = null;
									if (item.isJsonPrimitive()) {
										itemId = item.getAsJsonPrimitive();

									} else if (item.isJsonObject()) {
										// default falls through to the favourite cases, so an
										// object item takes its "id" as a string for every action
										// except notifications and TV channel favorites, which add
										// nothing from objects.
										switch (action) {
											default:
											case "favourite-theater":
											case "favourite-cinema":
												itemId = new JsonPrimitive(JsonSerializer
														.getAsChecked("id", item.getAsJsonObject
																(), String.class));
											case "notifications":
											case "user-favourite-tv-channels":
												break;
										}
									}
									// An id is added only when it is not already in the array, so
									// duplicates are never added.
									if (itemId != null && ! userPrefs.contains(itemId)) {
										userPrefs.add(itemId);
									}
								});
					}
				});
	}


	private void storeLastSynced(final String... prefAction) {
		// Sync times are kept in one JSON object, with the action as key and the local time in
		// yyyy-MM-dd HH:mm:ss form as value.
		final JsonObject jsonObject = settingsStore.getAsOrDefault(PrefKey.userPrefsLastSynced
						().name, JsonObject.class,
				new JsonObject());
		final String timestamp = DateTimeHelper.toStoreableDateString(DateTimeHelper.nowLocal(),
				"yyyy-MM-dd HH:mm:ss");
		// With an action, only that action's time is set and the object is written back with every
		// other entry kept.
		if (prefAction.length > 0) {
			jsonObject.addProperty(prefAction[0], timestamp);
			PrefKey.userPrefsLastSynced().storeIn(settingsStore, jsonObject);
		} else {
			final String currentUserPrefAction = (((ListView) mView).getListType().userPrefAction
					(((ListView) mView).getPlaceType()));
			if (!TextUtils.isEmpty(currentUserPrefAction)) {
				jsonObject.addProperty(currentUserPrefAction, timestamp);
			}
		}
	}

	private boolean shouldSyncUserPrefs(final String userPrefAction) {
		// True when the action was never synced or was last synced more than one minute ago. For a
		// sync at 12:00:00, the answer is false at 12:00:45 and true at 12:01:30.
		final DateTime date = lastSyncedOf(userPrefAction);
		if (date != null) {
			return date.isBefore(DateTimeHelper.nowLocal().minusMinutes(1));
		}
		return true;
	}

	@Override
	public DateTime lastSyncedOf(final String userPrefAction) {
		// Returns null when no time was recorded for the action. Otherwise the stored string is
		// parsed with a fallback value.
		final JsonObject jsonObject = settingsStore.getAsOrDefault(PrefKey.userPrefsLastSynced
						().name, JsonObject.class,
				new JsonObject());
		final DateTime date;
		if (jsonObject.has(userPrefAction)) {
			date = DateTimeHelper.parseDate(JsonSerializer.getAsChecked(userPrefAction, jsonObject,
					String.class), "yyyy-MM-dd HH:mm:ss", "1970-01-01 00:00:01");
		} else {
			date = null;
		}
		Log.d("lastSyncedOf", userPrefAction, date);
		return date;
	}

	private float getDistance(LikeableItemViewModel item) {
		// A latitude or longitude of zero or below yields -1, as does the absence of a fix.
		if (item.lat <= 0 || item.lng <= 0)
			return - 1;
		if (mLastLocation != null) {
			Location afterLocation = new Location("");
			afterLocation.setLatitude(item.lat);
			afterLocation.setLongitude(item.lng);
			// distanceTo returns metres, so 2500 m becomes 2.5 km.
			return Math.abs(mLastLocation.distanceTo(afterLocation)) / 1000;
		} else {
			return - 1;
		}
	}

	public void connectLocationClient() {
		Log.d("connectLocationClient");
		// The client is built on first use, which needs the view's context; connection results
		// arrive in onConnected or onConnectionFailed.
		if (mGoogleApiClient == null) {
			buildGoogleApiClient();
		}
		mGoogleApiClient.connect();
	}

	@SuppressWarnings({ "ResourceType", "MissingPermission" })
	@Override
	public void onConnected(final Bundle bundle) {
		// The location API's own connection result decides whether to go on, and the view must
		// still be attached.
		final ConnectionResult connectionResult = mGoogleApiClient.getConnectionResult
				(LocationServices.API);
		Log.d("GoogleApiClient.onConnected", mGoogleApiClient.getConnectionResult(LocationServices
				.API));

		// On success, the permission path leads to acquireUserLocation.
		if (connectionResult.isSuccess() && mView != null) {
			grantLocationPermission();
		}
	}

	@Override
	public void onConnectionSuspended(final int cause) {
		Log.w("onConnectionSuspended", cause);
		// Reconnects straight away with the same client.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(final ConnectionResult result) {
		Log.e("onConnectionFailed", result);
	}

	public void disconnectLocationClient() {
		// The client must already exist; it is disconnected only while connected.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	protected synchronized void buildGoogleApiClient() {
		// The application context is used, so the client does not hold on to the view's own
		// context.
		mGoogleApiClient = new GoogleApiClient.Builder(mView.getContext().getApplicationContext())
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.build();
	}

	@SuppressWarnings({ "MissingPermission", "ResourceType" })
	@Override
	public void acquireUserLocation() throws SecurityException {

		Log.d("acquireUserLocation", mLastLocation);
		// With no connected client, this only connects. onConnected then goes through the
		// permission check, which calls back here once the client is connected.
		if (mGoogleApiClient == null || ! mGoogleApiClient.isConnected()) {
			connectLocationClient();
		} else {
			if (hasLocationPermission()) {
				createLocationRequest();
			} else {
				((ListView) mView).locationNotGranted();
			}
		}
	}

	protected void createLocationRequest() throws SecurityException {
		Log.d("createLocationRequest");
		// Earlier updates for this listener are removed first, so only one request is active at a
		// time.
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
		mLocationRequest = new LocationRequest();
		setupLocationRequest(mLocationRequest);
		LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
				this);

	}

	/**
	 * The intervals are in milliseconds. onLocationChanged removes the updates after the first
	 * fix, so they apply only until then.
	 */
	public void setupLocationRequest(LocationRequest request) {
		// Set the update interval to 10 seconds
		request.setInterval(10 * 1000);
		// Set the fastest update interval
		request.setFastestInterval(5 * 1000);
		// Set balanced power accuracy priority
		request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Keeps the fix for getDistance, passes it to the view, and stops updates. Each request
		// therefore yields one location.
		Log.d("onLocationChanged", location);
		mLastLocation = location;
		((ListView) mView).onLocationReady(mLastLocation);
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
	}

	private void grantLocationPermission() {
		// The permission state is read before either branch runs.
		boolean permitted = hasLocationPermission();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// Permissions changed to runtime requests in API 23
			acquireUserLocation();
		}
		// Ask location permission
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ! permitted) {
			// Asks for permission through an event and returns. Location is acquired only when
			// acquireUserLocation is called again.
			permissionInteraction.handlePermissionEvent(EventBuilder
					.withItemAndType(2131820572, 2131820565)
					.addParam(2131820593, "action_require_permission")
					.addParam(2131820612, 2));
			return;
		}
		acquireUserLocation();
	}

	@Override
	public boolean hasLocationPermission() {
		// Permission code 2 is the same code sent in the permission request event.
		return permissionInteraction.hasPermission(2, mView
				.getContext());
	}

	@Override
	public Observable<ExpandableGroupViewModel_> expandableGroupWithGoaCells(List<ExpandableGroupViewModel_> groupsList) {
		// The list must hold the liked group at index 0 and the non-liked group at index 1; a
		// shorter list throws.
		final ExpandableGroupViewModel_ fav = groupsList.get(0);
		final ExpandableGroupViewModel_ nonFav = groupsList.get(1);
		ListType listType = ((ListView) mView).getListType();
		String placeType = ((ListView) mView).getPlaceType();
		// The positions for both groups are derived from the liked group's child count, so the
		// second group's cells depend on how many liked items come before it.
		GoaCellPosition[] goaLoaders = GoaCellPosition.getForExpandableGroup(fav != null ? fav
				.childCount() : 0, listType, placeType);
		addGoaItemsToGroup(goaLoaders[0], fav);
		addGoaItemsToGroup(goaLoaders[1], nonFav);
		return Observable.just(fav, nonFav);
	}

	private void addGoaItemsToGroup(GoaCellPosition goaPosition, final ExpandableGroupViewModel
			group) {
		// With Goa zones off, the group keeps its children exactly as they are.
		if (!mAddGoaZones) {
			return;
		}
		final int childCount = group.childCount();
		Log.d("addGoaItemsToGroup", group.title(), goaPosition, "childCount", childCount);

		// Existing Goa cells are removed and the remaining children sorted, so calling this again
		// on the same group does not stack Goa cells. Every remaining child must be a
		// LikeableItemViewModel.
		final List<EpoxyModel<?>> expandableListItems = Lists.newArrayList();
		// Filter and add existing items to a new List.
		group.childItemStream()
				.filter(m -> ! (m instanceof GoaItemViewModel))
				.sorted()
				.collect(() -> expandableListItems,
						(list, item) -> list.add(item))
				.subscribe();

		// displayChildCount counts only real items, not Goa cells.
		group.displayChildCount = expandableListItems.size();
		group.clearChildren();

		// For each group, select the GoaZones according to settings GoaCellPosition
		// Check if there's a zoneId at each position, and add child according to the right
		// order.
		final int count = expandableListItems.size();
		// Each item is added followed by the Goa cell for its index, if any, with that cell's
		// order set to the child count before it is added. For items A, B and C with a zone only
		// at index 1, the result is A, B, Goa (order 2), C, and the item orders are 0, 1 and 3
		// unless stored orders apply.
		for (int i = 0; i < count; i++) {
			final String zoneId = goaPosition.zoneIdForPos(i);
			final LikeableItemViewModel item = (LikeableItemViewModel) expandableListItems.get(i);
			// Only the first item can meet this test, because the group is empty only then. When
			// the top position is 0, its Goa cell goes first with order 0.
			if (goaPosition.topZonePos == 0 && ! TextUtils.isEmpty(zoneId) && group.childCount() ==
					0) {
				Log.d("First item is goazone", goaPosition, zoneId, group.childCount());
				final GoaItemViewModel_ goaItem = goaLoader.create(zoneId, ((ListView) mView).getDisplayTag(),
						mView.getContext()).order(0);
				item.order = getStoredOrder(item, group.childCount());
				group.addChild(goaItem);
				Log.v("%d - child with id %d order %s", i, item.id(), item.order);
				group.addChild(item);
				mCachedItemModelMap.put((int) item.id(), item);
			}
			else {
				// The item's order defaults to its slot in the group, Goa cells included, unless a
				// stored order exists.
				item.order = getStoredOrder(item, group.childCount());
				Log.v("%d - child with id %d order %s", i, item.id(), item.order);
				group.addChild(item);
				mCachedItemModelMap.put((int) item.id(), item);
				// A Goa cell is added only at indexes that have a zone id.
				if (! TextUtils.isEmpty(zoneId)) {
					final int zoneOrder = group.childCount();
					group.addChild(goaLoader.create(zoneId, ((ListView) mView).getDisplayTag(),
							mView.getContext()).order(zoneOrder));
				}
			}
		}
	}

	private int getStoredOrder(LikeableItemViewModel candidate, int defaultOrder) {
		// Items that are not reorderable always take the default order.
		if (! candidate.reorderable) {
			return defaultOrder;
		}
		// A TV channel takes the order of the stored entity with its uid, or the default when none
		// is stored.
		if (candidate instanceof TVChannelItemViewModel) {
			final List<LikeableEntity> orderedEntities = getStoredUserTVChannels(entity ->
					candidate.uid().equals(entity.uid()));
			if (orderedEntities.isEmpty()) {
				return defaultOrder;
			}
			Log.d("getStoredOrderOf", ((TVChannelItemViewModel) candidate).channelName, orderedEntities.get(0).order());
			return orderedEntities.get(0).order();
		} else {
			// Other likeables use the pending-sync map. A stored order below 0 counts as absent,
			// so an entry with order -1 gives the default.
			KeyValuePairs<String, LikeableEntity> pairs = likeablesToStore();
			if (! pairs.containsKey(candidate.uid())) {
				return defaultOrder;
			}
			final int intermediateOrder = pairs.get(candidate.uid()).order();
			return intermediateOrder >= 0 ? intermediateOrder : defaultOrder;
		}
	}

	@Override
	public String getUserToken() {
		return mUserToken;
	}

	@Override
	public boolean isLoggedIn() {
		// Logged in means a stored pass exists and its password is not empty.
		final Optional<PortPassEntity> portPassEntity = developerSettings.getStoredPass();

		return portPassEntity.isPresent() && ! TextUtils.isEmpty(portPassEntity.get().password());
	}

}
