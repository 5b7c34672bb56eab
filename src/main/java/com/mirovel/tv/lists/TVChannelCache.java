/*
 * Process-wide cache of list item models keyed by uid, with a predicate search over the stored
 * values.
 */
package com.mirovel.tv.lists;

import com.ixrenex.commons.helpers.KeyValuePairs;

import rx.Observable;
import rx.functions.Func1;

public
class TVChannelCache extends KeyValuePairs<String, ItemViewModel> {

    private TVChannelCache() {
        super(160);
    }

    /**
     * Holder idiom: the JVM creates the instance once, on first access, under class-initialisation
     * locking.
     */
    public static TVChannelCache getInstance() {
        return SInstanceHolder.sInstance;
    }

    /**
     * Emits each stored value that the predicate accepts.
     */
    public Observable<ItemViewModel> findBy(Func1<ItemViewModel, Boolean> predicate) {
        return valuesAsStream().filter(predicate);
    }

    public void put(ItemViewModel itemViewModel) {
        super.putChecked(itemViewModel.uid, itemViewModel);
    }

    private static
    class SInstanceHolder {
        private static final TVChannelCache sInstance = new TVChannelCache();
    }
}
