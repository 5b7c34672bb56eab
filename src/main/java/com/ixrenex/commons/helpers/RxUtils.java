package com.ixrenex.commons.helpers;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * RxJava helpers. The JSON streams emit synchronously on the subscribing thread, so a chain that
 * collects them into a list has filled it when subscribe() returns.
 */
public final class RxUtils {

    private static final String TAG = "RxUtils";

    private RxUtils() {
    }

    /**
     * Emits the items of array in order; a null array gives an empty stream.
     */
    public static Observable<JsonElement> jsonStreamFromArray(JsonArray array) {
        return array == null ? Observable.empty() : Observable.from(array);
    }

    /**
     * Emits the member names of object in order; a null object gives an empty stream.
     */
    public static Observable<String> jsonKeyStream(JsonObject object) {
        if (object == null) {
            return Observable.empty();
        }
        return Observable.from(new ArrayList<>(object.keySet()));
    }

    /**
     * Emits the member values of object in order; a null object gives an empty stream.
     */
    public static Observable<JsonElement> jsonValueStream(JsonObject object) {
        if (object == null) {
            return Observable.empty();
        }
        List<JsonElement> values = new ArrayList<>(object.size());
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            values.add(entry.getValue());
        }
        return Observable.from(values);
    }

    /**
     * Blocks until stream completes and returns its items as "[a, b]", for logging.
     */
    public static String asString(Observable<?> stream) {
        return stream.toList().toBlocking().single().toString();
    }

    /**
     * An error action that logs the throwable with its stack trace, for doOnError and onError.
     */
    public static Action1<Throwable> logRxError() {
        return throwable -> Log.e(TAG, "Rx stream error", throwable);
    }

    /**
     * Unsubscribes subscription unless it is null or already unsubscribed.
     */
    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * A Subscriber whose callbacks do nothing, so subclasses override only what they need and
     * may call super in each.
     */
    public static class SubscriberAdapter<T> extends Subscriber<T> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(T t) {
        }
    }
}
