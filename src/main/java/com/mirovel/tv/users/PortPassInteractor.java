/*
 * Signs a user in against a passport service and the app's own API, then keeps the resulting
 * session in the settings store. createSession and refreshSession log into the passport client,
 * registering the user quickly on error code 204, and ask the client for a partner token. That
 * token is then exchanged through the API's create-session action for a token that is stored. When
 * the stored pass has no credentials, refreshSession falls back to createSoftSession.
 * invalidateSession wipes the stored user keys once the API confirms. All results come back as
 * RxJava 1 Observables that run when subscribed.
 */
package com.mirovel.tv.users;

import android.text.TextUtils;

import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrenex.commons.exception.AuthorizationException;
import com.ixrenex.commons.exception.InternalErrorException;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.repository.interactor.RepositoryInteractor;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.factorysettings.InputField;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.users.data.PortPassEntity;

import hu.indapass.passport.api.all.exception.PassportException;
import hu.indapass.passport.api.all.session.PassportSession;
import hu.indapass.passport.api.android.Passport;

import java.util.Properties;

import javax.inject.Inject;

import rx.Observable;

import trikita.log.Log;

public class PortPassInteractor extends RepositoryInteractor implements PortPassInteraction {

    private final Passport indaPassport;
    private final Properties indaPassProperties;

    private final DeveloperSettings developerSettings;
    private final ApiRepository apiRepository;
    private final JsonSerializer serializer;

    @Inject
    public PortPassInteractor(Passport indaPassport,
                              Properties indaPassProperties,
                              ApiRepository apiRepository,
                              DeveloperSettings developerSettings,
                              JsonSerializer serializer) {

        // Hands the base interactor a long-task IO scheduler, which its execute methods are given
        // to run the streams built here.
        super(new LongTaskOnIOScheduler());

        this.indaPassport = indaPassport;
        this.indaPassProperties = indaPassProperties;

        this.developerSettings = developerSettings;

        this.apiRepository = apiRepository;
        this.serializer = serializer;
    }


    @Override
    public Observable<PortPassEntity> createSoftSession(KeyValuePairs<String, Object> apiParams) {
        // This changes the caller's map in place, so the action key stays in apiParams after the
        // call returns.
        apiParams.put("ApiAction", "create-soft-session");

        return apiRepository.getSimpleJsonResponse(apiParams)
                .flatMap(apiResponse -> {
                    JsonObject responseObject = apiResponse.getAsJsonObject();

                    boolean apiCallSuccess = serializer.getAsChecked("success", responseObject, Boolean.class);
                    if(apiCallSuccess) {
                        String token = serializer.getAsChecked("token", responseObject, String.class);
                        // A soft session carries only a token, with no email or password.
                        // refreshSession checks for exactly that shape to decide between a soft
                        // session and a full login.
                        PortPassEntity portPassEntity = PortPassEntity.builder()
                                .token(token)
                                .build();
                        storePortPass(portPassEntity);

                        return Observable.just(portPassEntity);
                    } else {
                        return Observable.error(new AuthorizationException("createSoftSession failed."));
                    }
                });
    }

    @Override
    public Observable<PassportSession> initIndaPass() {

        // The passport calls sit inside flatMap, so they run when subscribed. A PassportException
        // becomes an error signal instead of being thrown to the caller.
        return Observable.just(indaPassport)
                .flatMap(indaPassport -> {
                    try {
                        // When the client is already initialised, initPassport is skipped and the
                        // existing session is emitted.
                        if(indaPassport.isInitialized()) {
                            return Observable.just(indaPassport.getSession());
                        }

                        indaPassport.initPassport();

                        return Observable.just(indaPassport.getSession());
                    } catch (PassportException e) {
                        return Observable.error(new InternalErrorException("initIndaPass error.", e));
                    }
                });

    }

    @Override
    public Observable<PortPassEntity> createSession(KeyValuePairs<String, Object> apiParams) {
        // Email and password are read and checked when this method is called, not when the stream
        // is subscribed. Both must be non-empty strings in apiParams under the InputField names.
        final String email = (String) apiParams.get(InputField.userEmail().name);
        final String password = (String) apiParams.get(InputField.userPassword().name);

        Preconditions.checkArgument(!TextUtils.isEmpty(email), InputField.userEmail().name);
        Preconditions.checkArgument(!TextUtils.isEmpty(password), InputField.userPassword().name);

        // defer holds back the blocking login until subscription. Without it, loginIndaPass would
        // run on the calling thread while the stream was being built.
        return Observable.defer(() -> loginIndaPass(email, password))
                .flatMap(isSuccess -> requestIndaToken(isSuccess))
                .filter(indaBearerToken -> !TextUtils.isEmpty(indaBearerToken))
                .switchIfEmpty(Observable.error(new AuthorizationException("requestIndaToken failed.")))
                .flatMap(indaBearerToken -> createPortPassSession(apiParams.put("inda_token", indaBearerToken)));
    }

    @Override
    public Observable<PortPassEntity> refreshSession(KeyValuePairs<String, Object> apiParams) {

        // Device and FCM ids come from the settings store. They are not in the list that
        // clearStoredUserData wipes, so they survive a logout.
        apiParams.putChecked("device_id", developerSettings.settingsStore().get(PrefKey.deviceId().name))
                .putChecked("fcm_id", developerSettings.settingsStore().get(PrefKey.fcmDeviceId().name));

        Optional<PortPassEntity> portPassMaybe = getStoredPortPass();

        if(portPassMaybe.isPresent()) {
            PortPassEntity portPass = portPassMaybe.get();
            // A stored pass without an email or password was made by createSoftSession, so a new
            // soft session is requested instead of a login.
            if(TextUtils.isEmpty(portPass.email()) || TextUtils.isEmpty(portPass.password())) {
                // softsession bejelentkezés
                return createSoftSession(apiParams);
            }
        } else {
            return Observable.error(new AuthorizationException("Stored port pass not exist."));
        }

        final String email = portPassMaybe.get().email();
        final String password = portPassMaybe.get().password();

        return Observable.defer(() -> loginIndaPass(email, password))
                .flatMap(isSuccess -> requestIndaToken(isSuccess))
                .filter(token -> !TextUtils.isEmpty(token))
                .switchIfEmpty(Observable.error(new AuthorizationException("requestIndaToken failed.")))
                .flatMap(token -> createPortPassSession(apiParams
                        .put(InputField.userEmail().name, email)
                        .put(InputField.userPassword().name, password)
                        .put("inda_token", token)));
    }

    private Observable<Boolean> loginIndaPass(String email, String password) {
        try {
            // login runs synchronously, and the null third argument is passed through as given.
            // Only an exception with error code 204 leads to registration; any other code is
            // emitted as the error.
            return Observable.just(indaPassport.login(email, password, null));
        } catch (PassportException e) {
            if(e.getErrorCode() != 204) {
                return Observable.error(e);
            }

            // Example: login throws 204, and quick registration succeeds and emits true, so login
            // is tried again. If quick registration answers "userexists", its error is a
            // PassportException with code 204 sent as a signal, not thrown. That signal ends the
            // chain without another retry.
            return quickIndaRegistration(email, password)
                    .filter(isSuccess -> isSuccess)
                    .flatMap(isSuccess -> loginIndaPass(email, password));
        }
    }

    private Observable<Boolean> quickIndaRegistration(String email, String password) {
        KeyValuePairs<String, Object> apiParams = new KeyValuePairs<>(3);

        // Four entries go into this new map, and the email is used as the nick.
        apiParams.put("ApiAction", "apiquickreg")
                .put("nick", email)
                .put("passwd", password)
                .put("policy", 1);

        return apiRepository.getSimpleJsonResponse(apiParams)
                .flatMap(apiResponse -> {
                    JsonObject apiResponseObject = apiResponse.getAsJsonObject();

                    boolean isSuccess = serializer.getAsChecked("success", apiResponseObject, Boolean.class);
                    if(isSuccess) {
                        return Observable.just(isSuccess);
                    }

                    // On failure, only primitive entries of the errors array count, and the first
                    // one ends the stream with an error. An array with no primitives makes the
                    // stream complete empty.
                    JsonArray errors = serializer.getAsChecked("errors", apiResponseObject, JsonArray.class);

                    return RxUtils.jsonStreamFromArray(errors)
                            .filter(jsonElement -> jsonElement.isJsonPrimitive())
                            .flatMap(jsonElement -> {
                                String error = jsonElement.getAsString();

                                // This maps an existing account to code 204, the same code that
                                // loginIndaPass uses to start registration.
                                if("userexists".equals(error)) {
                                    return Observable.error(new PassportException("QuickReg failed. User exist, so invalid password.", 204));
                                }

                                return Observable.error(new AuthorizationException("QuickReg failed."));
                            });
                });
    }

    private Observable<String> requestIndaToken(boolean isSuccess) {
        // A false login result becomes an AuthorizationException, so the token request only runs
        // after a successful login.
        return Observable.just(isSuccess)
                .filter(success -> success)
                .switchIfEmpty(Observable.error(new AuthorizationException("Indapass authentication error.")))
                .flatMap(success -> {

                    try {
                        PassportSession session = indaPassport.getLogin();

                        Log.d("requestIndaToken", "success", success);
                        Log.d("isLoggedIn", session.isLoggedIn());
                        Log.v(session);

                        // The partner id is read from the injected passport Properties on every
                        // call.
                        String token = indaPassport.requestToken(indaPassProperties.getProperty("remote_partner_id"));

                        Log.d("Got inda token");

                        return Observable.just(token);
                    } catch (PassportException e) {
                        // Only the message of the PassportException is kept; its error code and
                        // cause are dropped.
                        return Observable.error(new AuthorizationException(String.format("requestIndaPassToken error:%s", e.getMessage())));
                    }

                });
    }

    private Observable<PortPassEntity> createPortPassSession(KeyValuePairs<String, Object> apiParams) {
        // The credentials are read before the action key is added. For a fresh login they come
        // from the caller's params, and for a refresh they are the stored values put back in.
        final String email = (String) apiParams.get(InputField.userEmail().name);
        final String password = (String) apiParams.get(InputField.userPassword().name);

        apiParams.put("ApiAction", "create-session");

        return apiRepository.getSimpleJsonResponse(apiParams)
                .flatMap(apiResponse -> {
                    Log.d("createPortPassSession");

                    JsonObject jsonObject = apiResponse.getAsJsonObject();

                    if(serializer.getAsChecked("success", jsonObject, Boolean.class)) {
                        String token = serializer.getAsChecked("token", jsonObject, String.class);

                        // Unlike the soft session, this entity holds email, password and token.
                        // Storing it lets a later refreshSession log in again without user input.
                        PortPassEntity portPassEntity = PortPassEntity.create(email, password, token);

                        storePortPass(portPassEntity);

                        return Observable.just(portPassEntity);
                    }

                    return Observable.error(new AuthorizationException("createSession failed."));
                });
    }

    private PrefKey storePortPass(PortPassEntity portPassEntity) {
        // The entity is stored as serialized JSON under the portPass key, replacing any earlier
        // pass. Callers ignore the returned PrefKey.
        return PrefKey.portPass().storeIn(developerSettings.settingsStore(), serializer.serialize(portPassEntity, PortPassEntity.class));
    }

    @Override
    public Observable<Boolean> invalidateSession(KeyValuePairs<String, Object> apiParams) {
        apiParams.put("ApiAction", "invalidate-session");

        return apiRepository.getSimpleJsonResponse(apiParams)
                .flatMap(apiResponse -> {
                    JsonObject jsonObject = apiResponse.getAsJsonObject();

                    boolean isSuccess = serializer.getAsChecked("success", jsonObject, Boolean.class);
                    // Stored data is cleared only when the API reports success. A false result is
                    // still emitted, not turned into an error, so the subscriber decides what to
                    // do.
                    if(isSuccess) {
                        clearStoredUserData();
                    }

                    return Observable.just(isSuccess);
                });

    }

    private void clearStoredUserData() {

        // Observable.from with no scheduler emits synchronously when subscribed, so all twelve
        // keys are cleared on the calling thread before this method returns.
        Observable.from(Lists.newArrayList(PrefKey.portPass(),
                PrefKey.userEmail(),
                PrefKey.userPassword(),
                PrefKey.userProfile(),
                PrefKey.userPrefsLastSynced(),
                PrefKey.userFavorites(),
                PrefKey.userFavoriteTVChannels(),
                PrefKey.userNotifications(),
                PrefKey.userLastSearchCriteria(),
                PrefKey.likeableToSync(),
                PrefKey.tvChannelsCacheSize(),
                PrefKey.userTextSize()))
                .subscribe(prefKey -> prefKey.clearFrom(developerSettings.settingsStore()));

    }

    @Override
    public Optional<PortPassEntity> getStoredPortPass() {
        // The key is checked first, so an empty store yields absent without deserializing.
        // fromNullable also turns a null deserialization result into absent.
        if(PrefKey.portPass().hasEntryIn(developerSettings.settingsStore())){


            return Optional.fromNullable(serializer.deserialize((String)developerSettings.settingsStore().get(PrefKey.portPass().name), PortPassEntity.class));
        }

        return Optional.absent();
    }

}
