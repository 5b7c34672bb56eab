/*
 * Builds a lookup from resource ids to named Event objects out of a typed-array resource. init
 * must run before find, because find reads the static map that init fills. Each array entry
 * becomes an Event keyed by its resource id and named by its string.
 */
package com.mirovel.tv.eventbus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.fernandocejas.arrow.optional.Optional;

public class Event {

    static TypedArray sEventTypes;
    private static SparseArray<Event> values;

    public static void init(Context context) {
        sEventTypes = context.getResources().obtainTypedArray(2130903042);
        int count = sEventTypes.length();
        values = new SparseArray<Event>(count);
        for (int i = 0; i < count; i++) {
            // An entry with no resource id is keyed by -1, and a later such entry overwrites the
            // earlier one.
            int id = sEventTypes.getResourceId(i, -1);
            values.put(id, new Event(id, sEventTypes.getString(i)));
        }
    }

    public static Optional<Event> find(int id) {
        // An unknown id yields an absent Optional instead of null.
        return Optional.fromNullable(values.get(id));
    }

    public int id;
    public String name;

    public Event(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
