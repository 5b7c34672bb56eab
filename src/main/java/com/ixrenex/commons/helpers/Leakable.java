package com.ixrenex.commons.helpers;

/**
 * Implemented by components that hold references (views, subscriptions, listeners) which would
 * leak the surrounding Context if kept past its lifecycle.
 */
public interface Leakable {

    /**
     * Releases every reference that could outlive the owner. Safe to call more than once.
     */
    void clearLeakables();
}
