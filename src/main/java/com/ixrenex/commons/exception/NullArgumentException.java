package com.ixrenex.commons.exception;

/**
 * An argument that must not be null was null. Unchecked, like the IllegalArgumentException it
 * extends.
 */
public class NullArgumentException extends IllegalArgumentException {

    public NullArgumentException(String message) {
        super(message);
    }
}
