/*
 * Fetches the user profile from the API and saves the result in the developer settings store; when
 * the response carries no user data, it falls back to the locally stored copy.
 * getOrUpdateUserProfile drives the flow. A response whose success flag is false becomes an error
 * stream through createErrorException. Every other response ends in storeUserProfile and a single
 * emitted profile. getStoredUserProfile reads the same key that storeUserProfile writes, so a
 * later fetch without user data reuses the last saved profile.
 */
package com.mirovel.tv.users;

import com.fernandocejas.arrow.optional.Optional;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.repository.interactor.RepositoryInteractor;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.exception.RestApiException;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.users.data.UserProfileEntity;

import javax.inject.Inject;

import rx.Observable;

import trikita.log.Log;

public class UserInteractor extends RepositoryInteractor implements UserInteraction {
    private final DeveloperSettings developerSettings;
    private final ApiRepository apiRepository;
    private final JsonSerializer serializer;
    @Inject
    public UserInteractor(final ApiRepository apiRepository,
                          final DeveloperSettings developerSettings,
                          final JsonSerializer serializer) {
        super(new LongTaskOnIOScheduler());
        this.developerSettings = developerSettings;
        this.apiRepository = apiRepository;
        this.serializer = serializer;
    }

    @Override
    public Observable<UserProfileEntity> getOrUpdateUserProfile(final KeyValuePairs<String, Object> auth) {
        // The caller's auth map is changed here: the action and policy entries are added to it.
        // The same map serves as the request parameters and, in the fallback branch, as the source
        // for UserProfileEntity.from.
        developerSettings.ensureToken(auth);
        auth.put("ApiAction", "user-profile")
                .put("policy", "1");
        return apiRepository.getSimpleJsonResponse(auth).flatMap(entity -> {
            JsonObject object = entity.getAsJsonObject();
            JsonObject userObject = serializer.getAsChecked("userData", object, JsonObject.class);
            // A missing success flag counts as success; only an explicit false reaches the error
            // branch.
            Boolean success = serializer.getAsChecked("success", object, Boolean.class);
            // check if we have a reason to fail
            if(success != null && !success) {
                return createErrorException(serializer.getAsChecked("error", object, JsonElement.class));
            }
            UserProfileEntity profile;
            if(userObject != null && userObject.isJsonObject()) {
                profile = (UserProfileEntity) serializer.deserialize(userObject.toString(), UserProfileEntity.class);
            } else {
                // Fallback for when userData is absent or not an object: start from the stored
                // profile, or from an empty built profile when none is stored, and overlay the
                // values taken from the auth parameters.
                Optional<UserProfileEntity> stored = getStoredUserProfile();
                if(!stored.isPresent()) {
                    stored = Optional.of(UserProfileEntity.builder().build());
                }
                Log.d("No user data received, copying from", stored.get());
                profile = stored.get().copy(UserProfileEntity.from(auth));
            }
            // Both the fresh profile and the fallback profile are written back before emitting, so
            // getStoredUserProfile returns this profile afterwards.
            storeUserProfile(profile);
            return Observable.just(profile);
        });
    }

    private Observable createErrorException(final JsonElement error) {
        final KeyValuePairs<String, Object> response = new KeyValuePairs<>();
        response.put("Resp-ErrorKind", 5)
                .put("Resp-Status", 500);
        StringBuilder builder = new StringBuilder();
        // Appends every string found in an array-valued key of the error object to builder, each
        // followed by a space. The stream then always ends in a RestApiException. A null or
        // non-object error is filtered out, toList then emits an empty list, and the exception
        // carries an empty reason.
        return Observable.just(error)
                .filter(errorElement -> errorElement != null && errorElement.isJsonObject())
                .flatMap(errorElement -> {
                    final JsonObject errorObject = errorElement.getAsJsonObject();
                    return RxUtils.jsonKeyStream(errorObject).flatMap(key -> {
                        // The isJsonArray filter drops keys that do not hold arrays, so an entry
                        // like a plain numeric code adds nothing to the reason.
                        Observable.just(serializer.getAsChecked(key, errorObject, JsonElement.class))
                                .filter(JsonElement::isJsonArray)
                                .flatMap(jsonElement -> {
                                    RxUtils.jsonStreamFromArray(jsonElement.getAsJsonArray())
                                            .flatMap(message -> Observable.just(message.getAsString()))
                                            .subscribe(errorMessage -> builder.append(errorMessage).append(" "));
                                    return Observable.just(builder.toString());
                                })
                                .subscribe();
                        return Observable.just(response);
                    });
                }).toList()
                .flatMap(ignored -> {
                    // This runs after toList has collected one item per processed error object, so
                    // the reason text is read from builder only after the key streams have been
                    // subscribed.
                    response.put("Resp-Reason", builder.toString());
                    return Observable.error(new RestApiException(response));
                });
    }

    /**
     * Returns the key it stored under; getOrUpdateUserProfile ignores that value.
     */
    private PrefKey storeUserProfile(final UserProfileEntity profile) {
        return PrefKey.userProfile().storeIn(developerSettings.settingsStore(),
                serializer.serialize(profile, UserProfileEntity.class));
    }

    @Override
    public Optional<UserProfileEntity> getStoredUserProfile() {
        // Returns absent when the key is missing. It also returns absent when the stored string
        // deserializes to null, because fromNullable maps null to absent.
        return PrefKey.userProfile().hasEntryIn(developerSettings.settingsStore()) ?
                Optional.fromNullable((UserProfileEntity) serializer.deserialize((String)developerSettings.settingsStore()
                        .get(PrefKey.userProfile().name), UserProfileEntity.class)) :
                Optional.absent();
    }
}
