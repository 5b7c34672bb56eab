/*
 * Builds a lookup from resource ids to named EventParam objects out of a typed-array resource, in
 * the same way as Event. init fills the static map, and find returns an Optional for any id. The
 * named accessors fetch fixed R.id keys and unwrap the result, so they depend on init having run
 * and on the array holding each of those ids.
 */
package com.mirovel.tv.eventbus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.fernandocejas.arrow.optional.Optional;
import com.mirovel.tv.R;

public class EventParam {

    static TypedArray sEventParamIds;
    private static SparseArray<EventParam> values;

    public static void init(Context context) {
        sEventParamIds = context.getResources().obtainTypedArray(2130903041);
        int count = sEventParamIds.length();
        values = new SparseArray<EventParam>(count);
        for (int i = 0; i < count; i++) {
            // The -1 default keys any entry without a resource id; duplicate ids keep only the
            // last entry.
            int id = sEventParamIds.getResourceId(i, -1);
            values.put(id, new EventParam(id, sEventParamIds.getString(i)));
        }
    }

    /**
     * Calls get() on the Optional, so this throws rather than returning null when R.id.itemId is
     * not in the array; before init it fails on the null map.
     */
    public static EventParam itemId() {
        return find(R.id.itemId).get();
    }
    public static EventParam value() {
        return find(R.id.value).get();
    }
    public static EventParam itemUrl() {
        return find(R.id.itemUrl).get();
    }
    public static EventParam itemPos() {
        return find(R.id.itemPos).get();
    }
    public static EventParam itemText() {
        return find(R.id.itemText).get();
    }
    public static EventParam itemTitle() {
        return find(R.id.itemTitle).get();
    }
    public static EventParam itemTag() {
        return find(R.id.itemTag).get();
    }
    public static EventParam itemType() {
        return find(R.id.itemType).get();
    }
    public static EventParam itemImage() {
        return find(R.id.itemImage).get();
    }
    public static EventParam itemDate() {
        return find(R.id.itemDate).get();
    }
    public static EventParam action() {
        return find(R.id.action).get();
    }
    public static EventParam requestCode() {
        return find(R.id.requestCode).get();
    }
    public static EventParam resultCode() {
        return find(R.id.resultCode).get();
    }
    public static EventParam viewModel() {
        return find(R.id.viewModel).get();
    }
    public static EventParam dataSet() {
        return find(R.id.dataSet).get();
    }
    public static EventParam externalIntent() {
        return find(R.id.externalIntent).get();
    }

    /**
     * Reads the map directly; calling it before init throws because values is still null.
     */
    public static Optional<EventParam> find(int id) {
        return Optional.fromNullable(values.get(id));
    }

    public int id;
    public String name;

    /**
     * Private, so init is the only place instances are created, and each id maps to exactly one
     * shared object.
     */
    private EventParam(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
