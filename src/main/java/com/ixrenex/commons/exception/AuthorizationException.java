package com.ixrenex.commons.exception;

/**
 * Signing in, or getting or refreshing a session token, failed.
 */
public class AuthorizationException extends ErrorBundleException {

    public AuthorizationException(String message) {
        super(message);
    }
}
