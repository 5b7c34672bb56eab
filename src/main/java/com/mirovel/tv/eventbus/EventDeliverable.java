/*
 * Contract for receiving one payload of type T through deliver.
 */
package com.mirovel.tv.eventbus;

public interface EventDeliverable<T> {
    void deliver(T payload);
}
