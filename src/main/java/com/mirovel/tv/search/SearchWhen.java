/*
 * Keeps a static lookup of search time choices. init reads a typed-array resource into a
 * SparseArray keyed by each entry's resource id, with the entry's string as its name, and then
 * adds two fixed entries. values stays null until init has run, so init must come before any find,
 * searchFrom or searchUntil call.
 */
package com.mirovel.tv.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.fernandocejas.arrow.optional.Optional;

public class SearchWhen {
    public int id ;
    public String name;
    static TypedArray sKeys;

    public SearchWhen(int id, String name) {
        this.id = id;
        this.name = name;
    }

    private static SparseArray<SearchWhen> values;
    public static void init(Context context) {
        sKeys = context.getResources().obtainTypedArray(2130903054);
        int lastValueIndex = sKeys.length();
        values = new SparseArray<>(lastValueIndex);
        for (int i = 0; i < lastValueIndex; i++) {
            // An entry that is not a resource reference gets the key -1, and put overwrites equal
            // keys, so only the last such entry survives.
            int key = sKeys.getResourceId(i, -1);
            values.put(key, new SearchWhen(key, sKeys.getString(i)));
        }
        sKeys.recycle();
        Context appContext = context;
        // the "from" and "until" entries are keyed by their string resource ids
        values.put(2131820951, new SearchWhen(2131820951, appContext.getString(2131820951)));
        values.put(2131820952, new SearchWhen(2131820952, appContext.getString(2131820952)));
    }

    public static Optional<SearchWhen> find(int key) {
        return Optional.fromNullable(values.get(key));
    }

    public static SearchWhen searchFrom() {
        // Optional.get on an absent value throws, so this works only after init has added the
        // fixed entry.
        return find(2131820951).get();
    }

    public static SearchWhen searchUntil() {
        return find(2131820952).get();
    }

    /**
     * Matches names exactly and case-sensitively. SparseArray iterates keys in ascending order, so
     * when names repeat the smallest key wins.
     */
    public static Optional<SearchWhen> find(String label) {
        int size = values.size();
        for (int i = 0; i < size; i++) {
            int key = values.keyAt(i);
            SearchWhen geo = values.get(key);
            if(geo.name.equals(label)){
                return find(key);
            }
        }
        return Optional.absent();
    }

    @Override
    public String toString() {
        return name;
    }
}
