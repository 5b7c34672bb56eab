// Stand-in for the Arrow library's Lists helper (com.fernandocejas.arrow), which no registry here
// serves. A small working replacement with only the members this app calls.
package com.fernandocejas.arrow.collections;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Factory methods for mutable {@link ArrayList}s.
 */
public final class Lists {

    private Lists() {
    }

    /** Returns a new empty list. */
    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }

    /** Returns a new list holding the given elements in order. */
    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        ArrayList<E> list = new ArrayList<>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }

    /** Returns a new list holding the elements of the given iterable, in iteration order. */
    public static <E> ArrayList<E> newArrayList(Iterable<? extends E> elements) {
        ArrayList<E> list = new ArrayList<>();
        for (E element : elements) {
            list.add(element);
        }
        return list;
    }
}
