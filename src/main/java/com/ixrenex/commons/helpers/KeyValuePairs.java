package com.ixrenex.commons.helpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * An insertion ordered map with chainable puts and Rx streams over its keys and values. Used for
 * request parameters, error details and small caches. Access is synchronized, and the streams
 * walk a snapshot taken when they are subscribed, so the pairs may be changed while a stream runs.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class KeyValuePairs<K, V> {

    private final Map<K, V> mPairs;

    public KeyValuePairs() {
        mPairs = new LinkedHashMap<>();
    }

    /**
     * @param initialCapacity expected number of pairs
     */
    public KeyValuePairs(int initialCapacity) {
        mPairs = new LinkedHashMap<>(initialCapacity);
    }

    /**
     * Stores value under key, replacing any earlier value, and returns this for chaining. The
     * result takes the type the caller expects, so a chain started on {@code new
     * KeyValuePairs<>()} can be assigned to a KeyValuePairs of any key and value types; the
     * caller is responsible for putting matching types.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends KeyValuePairs> T put(K key, V value) {
        mPairs.put(key, value);
        return (T) this;
    }

    /**
     * Like {@link #put}, but a null value is not stored (an earlier value stays).
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends KeyValuePairs> T putChecked(K key, V value) {
        if (value != null) {
            mPairs.put(key, value);
        }
        return (T) this;
    }

    /**
     * Removes key and returns the value it had, or null.
     */
    public synchronized V remove(K key) {
        return mPairs.remove(key);
    }

    /**
     * Removes every pair and returns this for chaining.
     */
    public synchronized KeyValuePairs<K, V> clear() {
        mPairs.clear();
        return this;
    }

    public synchronized boolean containsKey(K key) {
        return mPairs.containsKey(key);
    }

    /**
     * The value under key, or null when there is none.
     */
    public synchronized V get(K key) {
        return mPairs.get(key);
    }

    /**
     * The value under key, or defaultValue when the key is absent. A key stored with a null value
     * gives null.
     */
    public synchronized V getOrDefault(K key, V defaultValue) {
        return mPairs.containsKey(key) ? mPairs.get(key) : defaultValue;
    }

    /**
     * The value under key if it is an instance of type, otherwise null (also when absent).
     */
    public synchronized <T> T getOrDefault(K key, Class<T> type) {
        V value = mPairs.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * The value under key, or defaultValue when the key is absent or its value is null.
     */
    public synchronized V getOrDefaultChecked(K key, V defaultValue) {
        V value = mPairs.get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * The value under key; throws exception when the key is absent or its value is null.
     */
    public synchronized <E extends Throwable> V getOrThrows(K key, E exception) throws E {
        V value = mPairs.get(key);
        if (value == null) {
            throw exception;
        }
        return value;
    }

    public synchronized int size() {
        return mPairs.size();
    }

    public synchronized boolean isEmpty() {
        return mPairs.isEmpty();
    }

    /**
     * A snapshot of the values in insertion order.
     */
    public synchronized List<V> values() {
        return new ArrayList<>(mPairs.values());
    }

    /**
     * Emits the keys in insertion order, synchronously on the subscribing thread.
     */
    public Observable<K> keysAsStream() {
        return Observable.defer(() -> {
            synchronized (this) {
                return Observable.from(new ArrayList<>(mPairs.keySet()));
            }
        });
    }

    /**
     * Emits the values in insertion order, synchronously on the subscribing thread.
     */
    public Observable<V> valuesAsStream() {
        return Observable.defer(() -> {
            synchronized (this) {
                return Observable.from(new ArrayList<>(mPairs.values()));
            }
        });
    }

    @Override
    public synchronized String toString() {
        return mPairs.toString();
    }
}
