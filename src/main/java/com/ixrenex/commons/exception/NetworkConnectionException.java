package com.ixrenex.commons.exception;

/**
 * The device has no usable network connection, so a request was not sent.
 */
public class NetworkConnectionException extends ErrorBundleException {

    public NetworkConnectionException(String message) {
        super(message);
    }
}
