package com.mirovel.tv.data.entity;

import com.google.gson.JsonElement;
import com.ixrenex.data.entity.Identifiable;

/**
 * A server response as it came, kept under the end point that answered it (the URL of the request
 * without its query), so a repository can hold it for later reads.
 */
public final class OfflineCacheEntity implements Identifiable<String> {

    private final String endPoint;
    private final JsonElement result;

    private OfflineCacheEntity(String endPoint, JsonElement result) {
        this.endPoint = endPoint;
        this.result = result;
    }

    public static OfflineCacheEntity with(String endPoint, JsonElement result) {
        return new OfflineCacheEntity(endPoint, result);
    }

    /**
     * The response body, parsed but otherwise untouched.
     */
    public JsonElement result() {
        return result;
    }

    @Override
    public String getKey() {
        return endPoint;
    }

    @Override
    public String toString() {
        return String.format("OfflineCacheEntity[%s]", endPoint);
    }
}
