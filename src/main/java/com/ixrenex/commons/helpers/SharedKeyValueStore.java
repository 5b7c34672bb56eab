package com.ixrenex.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonParseException;

/**
 * A key-value store persisted in a named SharedPreferences file. String, Integer, Long, Float and
 * Boolean values are stored as they are; any other value (a Gson tree, an entity) is stored as its
 * JSON text, and {@link #getAsOrDefault} reads such text back into the requested type.
 *
 * @param <K> key type; the preference key is String.valueOf(key)
 * @param <V> value type
 */
public class SharedKeyValueStore<K, V> {

    private final SharedPreferences mPreferences;
    private final JsonSerializer mSerializer;

    /**
     * @param name name of the SharedPreferences file, opened in private mode
     */
    public SharedKeyValueStore(Context context, JsonSerializer serializer, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mSerializer = serializer;
    }

    /**
     * Stores value under key (written asynchronously, readable at once); a null value removes the
     * key.
     */
    public SharedKeyValueStore<K, V> put(K key, V value) {
        String prefKey = String.valueOf(key);
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value == null) {
            editor.remove(prefKey);
        } else if (value instanceof String) {
            editor.putString(prefKey, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(prefKey, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(prefKey, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(prefKey, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(prefKey, (Boolean) value);
        } else {
            editor.putString(prefKey, mSerializer.serialize(value));
        }
        editor.apply();
        return this;
    }

    /**
     * The stored value as it is kept (JSON text for values that were not String, Integer, Long,
     * Float or Boolean), or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public V get(K key) {
        return (V) mPreferences.getAll().get(String.valueOf(key));
    }

    /** The stored value as it is kept, or defaultValue when there is none. */
    public V getOrDefault(K key, V defaultValue) {
        V value = get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * The stored value as type: as it is when it is of that type, else read from stored JSON
     * text; defaultValue when nothing is stored or the value cannot be read as type.
     */
    public <T> T getAsOrDefault(K key, Class<T> type, T defaultValue) {
        Object value = mPreferences.getAll().get(String.valueOf(key));
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        if (value instanceof String) {
            try {
                T read = mSerializer.deserialize((String) value, type);
                if (read != null) {
                    return read;
                }
            } catch (JsonParseException | ClassCastException e) {
                // not JSON of that type: use the default
            }
        }
        return defaultValue;
    }

    public boolean contains(K key) {
        return mPreferences.contains(String.valueOf(key));
    }

    public SharedKeyValueStore<K, V> remove(K key) {
        mPreferences.edit().remove(String.valueOf(key)).apply();
        return this;
    }
}
