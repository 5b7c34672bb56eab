package com.mirovel.tv.factorysettings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.R;

/**
 * A preference key, identified by the resource id of its key string. The key strings are listed in
 * R.array.prefKeys; the accessors below call get() on the lookup, so they throw if init() has not
 * run or the key is not in that array.
 */
public class PrefKey {

    public int id;
    public String name;

    static TypedArray sPrefKeys;
    private static SparseArray<PrefKey> values;

    private PrefKey(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Builds the id-to-key table from R.array.prefKeys: each entry's resource id becomes the id and
     * its string the name.
     */
    public static void init(Context ctx) {
        sPrefKeys = ctx.getResources().obtainTypedArray(R.array.prefKeys);
        int size = sPrefKeys.length();
        values = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            int key = sPrefKeys.getResourceId(i, -1);
            values.put(key, new PrefKey(key, sPrefKeys.getString(i)));
        }
    }

    /**
     * Absent when the id is not listed in R.array.prefKeys.
     */
    public static Optional<PrefKey> find(int id) {
        return Optional.fromNullable(values.get(id));
    }

    // Session and account

    public static PrefKey userToken() {
        return find(R.string.prefKeyUserToken).get();
    }

    public static PrefKey portPass() {
        return find(R.string.prefKeyPortPass).get();
    }

    public static PrefKey userEmail() {
        return find(R.string.prefKeyUserEmail).get();
    }

    public static PrefKey userPassword() {
        return find(R.string.prefKeyUserPassword).get();
    }

    public static PrefKey userProfile() {
        return find(R.string.prefKeyUserProfile).get();
    }

    public static PrefKey deviceId() {
        return find(R.string.prefKeyDeviceId).get();
    }

    public static PrefKey fcmDeviceId() {
        return find(R.string.prefKeyFcmDeviceId).get();
    }

    // User preferences kept in step with the server

    public static PrefKey userFavorites() {
        return find(R.string.prefKeyUserFavorites).get();
    }

    public static PrefKey userFavoriteTVChannels() {
        return find(R.string.prefKeyUserFavoriteTVChannels).get();
    }

    public static PrefKey userNotifications() {
        return find(R.string.prefKeyUserNotifications).get();
    }

    public static PrefKey userPrefsLastSynced() {
        return find(R.string.prefKeyUserPrefsLastSynced).get();
    }

    public static PrefKey likeableToSync() {
        return find(R.string.prefKeyLikeableToSync).get();
    }

    // Local user settings

    public static PrefKey userStartScreen() {
        return find(R.string.prefKeyUserStartScreen).get();
    }

    public static PrefKey userTextSize() {
        return find(R.string.prefKeyUserTextSize).get();
    }

    public static PrefKey userLastSearchCriteria() {
        return find(R.string.prefKeyUserLastSearchCriteria).get();
    }

    public static PrefKey tvChannelsCacheSize() {
        return find(R.string.prefKeyTvChannelsCacheSize).get();
    }

    // Developer store

    public static PrefKey addGoaZones() {
        return find(R.string.prefKeyAddGoaZones).get();
    }

    public static PrefKey devListLimit() {
        return find(R.string.prefKeyDevListLimit).get();
    }

    /**
     * Stores value under this key (a null value removes it) and returns this key.
     */
    public PrefKey storeIn(SharedKeyValueStore<String, Object> store, Object value) {
        store.put(name, value);
        return this;
    }

    /**
     * Removes this key and its value from store.
     */
    public PrefKey clearFrom(SharedKeyValueStore<String, Object> store) {
        store.remove(name);
        return this;
    }

    public boolean hasEntryIn(SharedKeyValueStore<String, Object> store) {
        return store.contains(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
