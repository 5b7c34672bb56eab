package com.ixrenex.repository.interactor;

import rx.Observable;
import rx.Subscriber;

/**
 * A use case over repositories whose work runs in the background and whose results reach a
 * subscriber on the UI side. Its subscriptions follow the owner's lifecycle.
 */
public interface RepositoryInteraction {

    /**
     * Runs observable on the background scheduler and delivers to subscriber on the notify
     * scheduler. The subscriber must accept the items observable emits.
     */
    void execute(Observable<?> observable, Subscriber<?> subscriber);

    /**
     * Unsubscribes every running execution (e.g. on pause); executions started before
     * {@link #resubscribe()} are dropped at once.
     */
    void unsubsribe();

    /**
     * Accepts executions again after {@link #unsubsribe()} (e.g. on resume).
     */
    void resubscribe();
}
