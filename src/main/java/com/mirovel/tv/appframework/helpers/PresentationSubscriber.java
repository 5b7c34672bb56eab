package com.mirovel.tv.appframework.helpers;

import com.mirovel.tv.exception.RxLogger;

import rx.Subscriber;

import trikita.log.Log;

/**
 * Subscriber for streams whose results reach the screen. It logs the stream's end and hands
 * errors to {@link RxLogger}; subclasses override what they show and call super.
 */
public class PresentationSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        Log.v(getClass().getName(), "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        RxLogger.logRxError().call(e);
    }

    @Override
    public void onNext(T t) {
        Log.v(getClass().getName(), "onNext", t);
    }
}
