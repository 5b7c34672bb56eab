/*
 * Connects the passport interactor to a login view. It runs each session stream through the
 * interactor's execute and turns the results into token storage, screen changes and bus events.
 * Each stream builds its API parameters from the view's params, adding device and FCM ids where a
 * session is created. Every failure, and a confirmed logout, goes through kickOut, which clears
 * the stored token and pass and asks for the launched module to close. Subscriptions follow the
 * presenter's resume and pause calls.
 */
package com.mirovel.tv.users;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.exception.AuthorizationException;
import com.ixrenex.commons.exception.InternalErrorException;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.LongTaskScheduler;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.BasePresenterImpl;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.Event;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.exception.ErrorMessageFactory;
import com.mirovel.tv.exception.RestApiException;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.users.data.PortPassEntity;

import hu.indapass.passport.api.all.session.PassportSession;

import java.util.Arrays;

import trikita.log.Log;

public class PortPassPresenterImpl extends BasePresenterImpl implements PortPassPresenter {

    private PortPassInteraction portPassInteraction;
    private DeveloperSettings developerSettings;

    private LongTaskScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();


    public PortPassPresenterImpl(PortPassInteraction portPassInteraction,
                                 DeveloperSettings developerSettings) {
        this.developerSettings = developerSettings;
        this.portPassInteraction = portPassInteraction;
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void resume() {
        super.resume();
        // Subscriptions are handed back to the interactor on resume and dropped on pause, so
        // stream results only reach a view that is active.
        portPassInteraction.resubscribe();
    }

    @Override
    public void pause() {
        super.pause();
        portPassInteraction.unsubsribe();
    }

    @Override
    protected Boolean filterEvent(EventBuilder eventBuilder) {
        // Only logout events pass this filter, so onEvent is called for nothing else.
        return eventBuilder.getEventType().id == R.string.LogoutAction;
    }

    @Override
    public void onEvent(EventBuilder eventBuilder) {

        Event event = eventBuilder.getEventType();

        eventBuilder.logReceived(getClass().getSimpleName(), "onEvent");
        Log.v(eventBuilder);

        if(event.id == R.string.LogoutAction) {
            invalidateSession();
        }
    }

    @Override
    public void initIndaPass() {


        portPassInteraction.execute(portPassInteraction.initIndaPass(),
                new PresenterSubscriber<PassportSession>() {

                    @Override
                    public void onNext(PassportSession indaSession) {
                        Log.d("initIndaPass logged in", indaSession != null ? indaSession.isLoggedIn() : "session is null");
                        Log.v(indaSession);
                    }

                });
    }

    @Override
    public void createSession() {

        // The ids are added to the view's params before the interactor call, so the create-session
        // request carries them too.
        mView.getApiParams()
                .putChecked("device_id", developerSettings.settingsStore().get(PrefKey.deviceId().name))
                .putChecked("fcm_id", developerSettings.settingsStore().get(PrefKey.fcmDeviceId().name));

        mView.onUpdateStarted();

        portPassInteraction.execute(portPassInteraction.createSession(mView.getApiParams()),
                new PresenterSubscriber<PortPassEntity>() {

                    @Override
                    public void onError(Throwable e) {
                        kickOut(e);
                    }

                    @Override
                    public void onNext(PortPassEntity portPassEntity) {

                        Log.d("Got port pass");

                        mView.onUpdateFinished();
                        // The new token goes under userToken, separate from the full pass that the
                        // interactor has already stored under portPass.
                        PrefKey.userToken().storeIn(developerSettings.settingsStore(), portPassEntity.token());

                        // Modulindítás
                        int startScreen = developerSettings.settingsStore().getAsOrDefault(PrefKey.userStartScreen().name, Integer.class, R.id.launchModuleId);

                        ((LoginView)mView).showView(startScreen);

                        EventBuilder.withItemAndType(R.string.actionId, R.string.LoginAction).send();
                    }

                });

    }

    @Override
    public void createSoftSession() {

        mView.getApiParams()
                .putChecked("device_id", developerSettings.settingsStore().get(PrefKey.deviceId().name))
                .putChecked("fcm_id", developerSettings.settingsStore().get(PrefKey.fcmDeviceId().name));

        mView.onUpdateStarted();

        portPassInteraction.execute(portPassInteraction.createSoftSession(mView.getApiParams()),
                new PresenterSubscriber<PortPassEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        kickOut(e);
                    }

                    @Override
                    public void onNext(PortPassEntity portPassEntity) {

                        Log.d("Got port pass");

                        mView.onUpdateFinished();
                        PrefKey.userToken().storeIn(developerSettings.settingsStore(), portPassEntity.token());

                        // Here the login event is sent before showView, while createSession sends
                        // it after.
                        EventBuilder.withItemAndType(R.string.actionId, R.string.LoginAction).send();

                        // Modulindítás
                        int startScreen = developerSettings.settingsStore().getAsOrDefault(PrefKey.userStartScreen().name, Integer.class, R.id.launchModuleId);

                        ((LoginView)mView).showView(startScreen);
                    }

                });
    }

    /**
     * Varargs allow a call with no arguments. A successful logout uses that form, so no error is
     * logged or shown, but the stored token and pass are still cleared.
     */
    private void kickOut(Throwable... throwables) {
        Log.w("kickOut", Arrays.toString(throwables));
        
        mView.onUpdateFinished(throwables);

        // Only the first throwable is logged to RxLogger and turned into a user message; all of
        // them reach onUpdateFinished.
        if(throwables.length > 0) {
            RxLogger.logRxError().call(throwables[0]);
            ErrorMessageFactory.Error error = ErrorMessageFactory.getInstance().create(throwables[0]);
            mView.showError(error);
        }

        PrefKey.userToken().clearFrom(developerSettings.settingsStore());
        PrefKey.portPass().clearFrom(developerSettings.settingsStore());

        // After every kick-out, a request to close the launched module, with the about module as
        // both launched and called type, goes out on the event bus.
        EventBuilder
                .withItemAndType(R.string.actionId, R.string.CloseLauchedModule)
                .addParam(R.string.jsonEventLaunchedModuleType, R.id.about)
                .addParam(R.string.jsonEventCalledModuleType, R.id.about)
                .send();

    }

    @Override
    public void invalidateSession() {

        portPassInteraction.execute(portPassInteraction.invalidateSession(mView.getApiParams()),
                new PresenterSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        kickOut(e);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if(success) {
                            mView.onUpdateFinished();

                            // onUpdateFinished has just been called, and kickOut calls it again
                            // with an empty array.
                            kickOut();
                        } else {
                            // A false result is sent to this subscriber's own onError, so a
                            // refused logout also ends in kickOut with an error shown.
                            onError(new InternalErrorException("invalidateSession failed."));
                        }
                    }

                });

    }

    @Override
    public void refreshToken(RestApiException.TokenRefreshCallback completionCallback) {

        // The view's params are handed over, and refreshSession adds device ids, credentials and
        // the partner token to them.
        portPassInteraction.execute(portPassInteraction.refreshSession(mView.getApiParams()),
                new PresenterSubscriber<PortPassEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        kickOut(e);
                    }

                    @Override
                    public void onNext(PortPassEntity portPassEntity) {

                        Log.d("Got port pass");

                        PrefKey.userToken().storeIn(developerSettings.settingsStore(), portPassEntity.token());

                        // The callback may be null, in which case the refreshed token is only
                        // stored.
                        if(completionCallback != null) {
                            completionCallback.onTokenRrefreshed(portPassEntity.token());
                        }

                    }

                });
    }

    @Override
    public Optional<PortPassEntity> getStoredPortPass() { return portPassInteraction.getStoredPortPass(); };
}
