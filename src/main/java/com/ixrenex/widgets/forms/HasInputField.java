package com.ixrenex.widgets.forms;

/**
 * A form field view: it is found by its key, holds a value and shows a helper text (hints or
 * validation errors) under the input.
 */

public interface HasInputField {

    /**
     * The field key from the layout (attribute fieldKey), null when none was given.
     */
    String getKey();

    /**
     * The current value: text for text fields, Boolean for check boxes, the choice value for
     * choice fields. The type is inferred at the call site. It is bounded to Comparable (String,
     * Boolean and Integer all are) so that an overloaded call such as String.valueOf(getValue())
     * resolves to the Object overload and not to valueOf(char[]).
     */
    <V extends Comparable<?>> V getValue();

    /**
     * Sets the value from the kind of object getValue returns; each field converts what it can.
     */
    void setValue(Object value);

    /**
     * Shows the helper text when show is true and there is text, hides it otherwise.
     */
    void showHideHelper(boolean show);

    /**
     * Sets the helper text in the color of colorRes (a color resource, 0 keeps the current
     * color). The helper shows when the text is not empty and hides when it is.
     */
    void setHelper(CharSequence text, int colorRes);
}
