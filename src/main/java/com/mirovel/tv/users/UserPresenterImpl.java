/*
 * Presents the user profile by delegating to UserInteraction. resume and pause start and stop its
 * subscriptions after the base presenter's own lifecycle step. getOrUpdateUserProfile adds the
 * view's user token to the view's API parameters, tells the view an update started, then asks
 * UserInteraction for the profile with those parameters. Incoming events are filtered to one type
 * id and only logged.
 */
package com.mirovel.tv.users;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.LongTaskScheduler;
import com.mirovel.tv.appframework.BasePresenterImpl;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.users.data.UserProfileEntity;

import rx.Observable;

import trikita.log.Log;

public class UserPresenterImpl extends BasePresenterImpl implements UserPresenter {
    //Dependencies
    private final DeveloperSettings developerSettings;

    private final UserInteraction userInteraction;

    private LongTaskScheduler mLongTaskScheduler;

    public UserPresenterImpl(UserInteraction userInteraction, DeveloperSettings developerSettings) {
        this.mLongTaskScheduler = new LongTaskOnIOScheduler();
        this.developerSettings = developerSettings;
        this.userInteraction = userInteraction;
    }

    //Presenter lifecycle

    @Override
    public void initialize() {

        super.initialize();
    }

    @Override
    public void resume() {
        // The base resume runs before resubscribing, and pause below likewise runs the base step
        // before unsubscribing.
        super.resume();
        this.userInteraction.resubscribe();
    }

    @Override
    public void pause() {
        super.pause();
        this.userInteraction.unsubsribe();
    }

    @Override
    protected Boolean filterEvent(EventBuilder eventBuilder) {

        // Returns true for just this one event type id and false for every other type.
        return eventBuilder.getEventType().id == 2131820571;
    }

    @Override
    public void onEvent(EventBuilder event) {
        event.getEventType();
        // Handling is logging only; no state of the presenter changes here.
        event.logReceived(this.getClass().getSimpleName(), "onEvent");
        Log.v(event);
    }


    @Override
    public Observable<UserProfileEntity> getOrUpdateUserProfile() {
        // Requires an attached view that is a UserProfileView, or the cast throws
        // ClassCastException. The token goes into the same params object passed to userInteraction
        // below, so that request carries it.
        mView.getApiParams().putChecked("TOKEN", ((UserProfileView)mView).getUserToken());
        // The view is told the update started before the Observable is even returned to the
        // caller.
        mView.onUpdateStarted();
        return this.userInteraction.getOrUpdateUserProfile(mView.getApiParams());
    }


    //Presenter functions
    @Override
    public Optional<UserProfileEntity> getStoredUserProfile() {
        return this.userInteraction.getStoredUserProfile();
    }
}
