package com.mirovel.tv.eventbus;

import android.content.Context;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import trikita.log.Log;

/**
 * The app-wide bus of {@link EventBuilder} events. A subscriber gets only the events sent after
 * it subscribed; screens and presenters filter the stream for the items and types they handle.
 */
public class RxBus implements EventDeliverable<EventBuilder> {

    /**
     * Created on the first getInstance() call; class initialisation makes exactly one.
     */
    private static class SInstanceHolder {
        private static final RxBus sInstance = new RxBus();
    }

    public static RxBus getInstance() {
        return SInstanceHolder.sInstance;
    }

    /**
     * Loads the event types, items and parameter names from the resources of context. Must run
     * before any event is built or read.
     */
    public static void initConstants(Context context) {
        Event.init(context);
        Item.init(context);
        EventParam.init(context);
        EventBuilder.init(context);
    }

    /**
     * Serialized, so events may be sent from any thread.
     */
    private final Subject<EventBuilder, EventBuilder> mBus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public RxBus send(EventBuilder event) {
        event.logMe("send");
        mBus.onNext(event);
        return this;
    }

    @Override
    public void deliver(EventBuilder event) {
        send(event);
    }

    public Observable<EventBuilder> toObservable() {
        return mBus;
    }
}
