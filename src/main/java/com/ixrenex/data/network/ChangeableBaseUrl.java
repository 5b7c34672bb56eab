package com.ixrenex.data.network;

import okhttp3.HttpUrl;

/**
 * Holds the server base URL. It can be changed while the app runs; whoever builds a service reads
 * {@link #getUrl()} on each build, so the change applies to services built afterwards.
 */
public class ChangeableBaseUrl {

    private volatile HttpUrl mUrl;

    /**
     * Throws IllegalArgumentException if initialBaseUrl is not a valid http or https URL.
     */
    public ChangeableBaseUrl(String initialBaseUrl) {
        setUrl(initialBaseUrl);
    }

    /**
     * Replaces the base URL. Throws IllegalArgumentException if url is not a valid http or https
     * URL, and then keeps the previous one.
     */
    public void setUrl(String url) {
        mUrl = HttpUrl.get(url);
    }

    public HttpUrl getUrl() {
        return mUrl;
    }
}
