/*
 * Builds a lookup from resource ids to named Item objects out of a typed-array resource. init
 * fills the static map, and find returns an absent Optional for unknown ids.
 */
package com.mirovel.tv.eventbus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.fernandocejas.arrow.optional.Optional;

public class Item {

    static TypedArray sItemIds;
    private static SparseArray<Item> values;

    public static void init(Context context) {
        sItemIds = context.getResources().obtainTypedArray(2130903047);
        int count = sItemIds.length();
        values = new SparseArray<Item>(count);
        for (int i = 0; i < count; i++) {
            // An entry without a resource id is keyed by -1, and a repeated id keeps only its last
            // entry.
            int id = sItemIds.getResourceId(i, -1);
            values.put(id, new Item(id, sItemIds.getString(i)));
        }
    }

    public static Optional<Item> find(int id) {
        return Optional.fromNullable(values.get(id));
    }

    public int id;
    public String name;

    /**
     * Private, so init is the only source of Item objects.
     */
    private Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
