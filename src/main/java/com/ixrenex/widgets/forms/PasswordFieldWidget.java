package com.ixrenex.widgets.forms;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * Text field for a password: the text is masked and the keyboard offers no suggestions.
 */

public class PasswordFieldWidget extends EditFieldWidget {

    public PasswordFieldWidget(Context context) {
        this(context, null);
    }

    public PasswordFieldWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordFieldWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The password input type switches the font to monospace; the field keeps the normal one.
        getEditText().setTypeface(Typeface.DEFAULT);
    }
}
