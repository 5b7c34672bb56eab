package com.ixrenex.commons.exception;

/**
 * A failure inside the app itself, such as a missing request parameter or a missing
 * configuration file, rather than one reported by the server or the network.
 */
public class InternalErrorException extends ErrorBundleException {

    public InternalErrorException(String message) {
        super(message);
    }

    public InternalErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
