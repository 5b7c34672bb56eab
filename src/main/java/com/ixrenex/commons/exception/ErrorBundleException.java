package com.ixrenex.commons.exception;

/**
 * Base of the checked exceptions the library reports; each carries a message for the user or the
 * log and, where there is one, the failure that caused it.
 */
public class ErrorBundleException extends Exception {

    public ErrorBundleException(String message) {
        super(message);
    }

    public ErrorBundleException(String message, Throwable cause) {
        super(message, cause);
    }
}
