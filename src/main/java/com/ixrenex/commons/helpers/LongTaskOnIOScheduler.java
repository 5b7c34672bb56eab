package com.ixrenex.commons.helpers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the work on RxJava's I/O thread pool and delivers the results on the Android main thread.
 */
public class LongTaskOnIOScheduler implements LongTaskScheduler {

    @Override
    public Scheduler performMeOn() {
        return Schedulers.io();
    }

    @Override
    public Scheduler notifyMeOn() {
        return AndroidSchedulers.mainThread();
    }
}
