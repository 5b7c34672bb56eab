package com.ixrenex.repository.interactor;

import com.ixrenex.commons.helpers.LongTaskScheduler;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the interactors: executes their streams on the given scheduler pair and keeps the
 * subscriptions so they can be dropped together.
 */
public abstract class RepositoryInteractor implements RepositoryInteraction {

    private final LongTaskScheduler mScheduler;
    private volatile CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * @param scheduler work is subscribed on its performMeOn() and observed on its notifyMeOn()
     */
    protected RepositoryInteractor(LongTaskScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute(Observable<?> observable, Subscriber<?> subscriber) {
        mSubscriptions.add(((Observable<Object>) observable)
                .subscribeOn(mScheduler.performMeOn())
                .observeOn(mScheduler.notifyMeOn())
                .subscribe((Subscriber<Object>) subscriber));
    }

    @Override
    public void unsubsribe() {
        mSubscriptions.unsubscribe();
    }

    @Override
    public synchronized void resubscribe() {
        if (mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
    }
}
