package com.ixrenex.commons.helpers;

import rx.Scheduler;

/**
 * The pair of schedulers a long running task uses: the work is subscribed on
 * {@link #performMeOn()} and its results are observed on {@link #notifyMeOn()}.
 */
public interface LongTaskScheduler {

    /**
     * Scheduler the work runs on, for subscribeOn.
     */
    Scheduler performMeOn();

    /**
     * Scheduler the results are delivered on, for observeOn.
     */
    Scheduler notifyMeOn();
}
