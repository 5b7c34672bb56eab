package com.ixrenex.commons.helpers;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A Bundle with chainable, type dispatched puts and typed reads. It is Parcelable itself, so it
 * can travel inside another Bundle or an event.
 */
public class BundleWrapper implements Parcelable {

    private final Bundle mBundle;

    /**
     * Wraps bundle without copying it.
     */
    protected BundleWrapper(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * Wraps bundle without copying it, so writes through the wrapper show in bundle.
     */
    public static BundleWrapper wrap(Bundle bundle) {
        return new BundleWrapper(bundle);
    }

    /**
     * The wrapped bundle itself.
     */
    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * A wrapper over a shallow copy of the bundle.
     */
    public BundleWrapper copy() {
        return new BundleWrapper(new Bundle(mBundle));
    }

    /**
     * Removes every key except keysToRetain and returns this.
     */
    public BundleWrapper clear(String... keysToRetain) {
        Set<String> retained = new HashSet<>(Arrays.asList(keysToRetain));
        for (String key : new ArrayList<>(mBundle.keySet())) {
            if (!retained.contains(key)) {
                mBundle.remove(key);
            }
        }
        return this;
    }

    /**
     * Stores value with the Bundle method for its type (String, CharSequence, Integer, Long,
     * Float, Double, Boolean, Bundle, Parcelable, Serializable); null is stored as a null String.
     * Any other type throws IllegalArgumentException.
     */
    public BundleWrapper put(String key, Object value) {
        if (value == null || value instanceof String) {
            mBundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            mBundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            mBundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            mBundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            mBundle.putDouble(key, (Double) value);
        } else if (value instanceof Boolean) {
            mBundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof CharSequence) {
            mBundle.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            mBundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            mBundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            mBundle.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException(String.format("Cannot put %s of type %s into a Bundle",
                    key, value.getClass().getName()));
        }
        return this;
    }

    /**
     * Copies every pair of bundle into the wrapped one and returns this.
     */
    public BundleWrapper putAll(Bundle bundle) {
        mBundle.putAll(bundle);
        return this;
    }

    /**
     * Removes key and returns this.
     */
    public BundleWrapper remove(String key) {
        mBundle.remove(key);
        return this;
    }

    public boolean containsKey(String key) {
        return mBundle.containsKey(key);
    }

    /**
     * The String under key, or null when it is absent or not a String.
     */
    public String getString(String key) {
        return mBundle.getString(key);
    }

    /**
     * The value under key if it is an instance of type, otherwise null (also when absent).
     */
    public <T> T getAs(String key, Class<T> type) {
        Object value = mBundle.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * The value under key if it is an instance of type, otherwise defaultValue.
     */
    public <T> T getAs(String key, Class<T> type, T defaultValue) {
        T value = getAs(key, type);
        return value != null ? value : defaultValue;
    }

    @Override
    public String toString() {
        return mBundle.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(mBundle);
    }

    public static final Creator<BundleWrapper> CREATOR = new Creator<BundleWrapper>() {
        @Override
        public BundleWrapper createFromParcel(Parcel in) {
            return new BundleWrapper(in.readBundle(BundleWrapper.class.getClassLoader()));
        }

        @Override
        public BundleWrapper[] newArray(int size) {
            return new BundleWrapper[size];
        }
    };
}
