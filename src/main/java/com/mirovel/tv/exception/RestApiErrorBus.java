/*
 * A single process-wide bus for REST API errors: send and deliver both log the exception and push
 * it into a serialized PublishSubject. Subscribers only see errors emitted after they subscribe,
 * and emits from several threads are serialized.
 */
package com.mirovel.tv.exception;

import com.mirovel.tv.eventbus.EventDeliverable;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import trikita.log.Log;

public class RestApiErrorBus implements EventDeliverable<RestApiException> {

    /**
     * Holder class idiom: the JVM creates the instance lazily and only once, on the first
     * getInstance call.
     */
    private static class SInstanceHolder {
        private static final RestApiErrorBus sInstance = new RestApiErrorBus();
    }

    public static RestApiErrorBus getInstance() {
        return SInstanceHolder.sInstance;
    }

    final Subject<RestApiException, RestApiException> mBus = new SerializedSubject<>(PublishSubject.create());

    private RestApiErrorBus() {
    }

    public RestApiErrorBus send(RestApiException e) {
        Log.d("send", "uid", e.getStatusCode(), e.getReason());
        Log.v(e);
        mBus.onNext(e);
        return this;
    }

    @Override
    public void deliver(RestApiException exc) {
        send(exc);
    }

    public Observable<RestApiException> toObservable(){
        return mBus;
    }

}
