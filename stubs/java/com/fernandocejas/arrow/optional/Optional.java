// Stand-in for the Arrow library's Optional (com.fernandocejas.arrow), which no registry here
// serves. A small working replacement with only the members this app calls.
package com.fernandocejas.arrow.optional;

/**
 * An immutable holder of a value that may be absent. An absent Optional holds no value; a present
 * one holds a non-null value.
 *
 * @param <T> the type of the held value
 */
public final class Optional<T> {

    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    /** Returns an Optional holding the given value, which must not be null. */
    public static <T> Optional<T> of(T reference) {
        if (reference == null) {
            throw new NullPointerException("Optional.of() needs a non-null value");
        }
        return new Optional<>(reference);
    }

    /** Returns an Optional holding the value when it is non-null, an absent one otherwise. */
    public static <T> Optional<T> fromNullable(T nullableReference) {
        return nullableReference == null ? Optional.<T>absent() : new Optional<>(nullableReference);
    }

    /** Returns the Optional that holds no value. */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public boolean isPresent() {
        return reference != null;
    }

    /**
     * Returns the held value.
     *
     * @throws IllegalStateException if no value is held
     */
    public T get() {
        if (reference == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return reference;
    }

    /** Returns the held value, or the given default when absent. */
    public T or(T defaultValue) {
        return reference != null ? reference : defaultValue;
    }

    /** Returns the held value, or null when absent. */
    public T orNull() {
        return reference;
    }
}
