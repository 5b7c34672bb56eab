package com.mirovel.tv.exception;

import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action1;

import trikita.log.Log;

/**
 * Logs errors of Rx streams and of other code that cannot handle them. During development it can
 * be told to crash on each logged error instead, so none goes unnoticed.
 */
public final class RxLogger {

    private static volatile boolean sCrashOnCall;

    private RxLogger() {
    }

    /**
     * When crash is true, every error handed to {@link #logRxError()} is logged and then thrown.
     */
    public static void setCrashOnCall(boolean crash) {
        sCrashOnCall = crash;
    }

    /**
     * An action that logs the error it gets, e.g. for doOnError() or a subscriber's onError.
     */
    public static Action1<Throwable> logRxError() {
        return throwable -> {
            Log.e("RxError", throwable);
            if (sCrashOnCall) {
                throw new OnErrorNotImplementedException(throwable);
            }
        };
    }
}
