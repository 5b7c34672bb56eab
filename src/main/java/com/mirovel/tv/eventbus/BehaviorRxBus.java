package com.mirovel.tv.eventbus;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * A bus of {@link EventBuilder} events that also hands a new subscriber the last event sent before
 * it subscribed. Used for results that can arrive while the screen waiting for them is not
 * listening yet, such as activity results delivered before the screen resumes.
 */
public class BehaviorRxBus implements EventDeliverable<EventBuilder> {

    private static class SInstanceHolder {
        private static final BehaviorRxBus sInstance = new BehaviorRxBus();
    }

    public static BehaviorRxBus getInstance() {
        return SInstanceHolder.sInstance;
    }

    private final Subject<EventBuilder, EventBuilder> mBus = new SerializedSubject<>(BehaviorSubject.create());

    private BehaviorRxBus() {
    }

    public BehaviorRxBus send(EventBuilder event) {
        event.logMe("send");
        mBus.onNext(event);
        return this;
    }

    @Override
    public void deliver(EventBuilder event) {
        send(event);
    }

    /**
     * The events, starting with the last one sent, that pass filter.
     */
    public Observable<EventBuilder> toObservable(Func1<? super EventBuilder, Boolean> filter) {
        return mBus.filter(filter);
    }
}
