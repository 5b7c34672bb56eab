package com.ixrenex.data.entity;

/**
 * An entity that can be told apart from others of its type by a key.
 *
 * @param <K> type of the key
 */
public interface Identifiable<K> {

    /**
     * The key that identifies this entity, e.g. its id.
     */
    K getKey();
}
