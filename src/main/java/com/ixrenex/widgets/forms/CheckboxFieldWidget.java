package com.ixrenex.widgets.forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrenex.widgets.R;

/**
 * Check box form field: a check box (id R.id.checkbox) followed by its text (android:text, in a
 * TextView with id R.id.form_cbox_action, so the text can carry links). The value is a Boolean.
 */

public class CheckboxFieldWidget extends FieldWidget {

    private final CheckBox mCheckBox;

    public CheckboxFieldWidget(Context context) {
        this(context, null);
    }

    public CheckboxFieldWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckboxFieldWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckboxFieldWidget, defStyleAttr, 0);
        CharSequence text = a.getText(R.styleable.CheckboxFieldWidget_android_text);
        a.recycle();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        mCheckBox = new AppCompatCheckBox(context);
        mCheckBox.setId(R.id.checkbox);
        // The fixed id is shared by every check box field, so the state is not saved by id; the
        // value comes from the field's owner.
        mCheckBox.setSaveEnabled(false);
        row.addView(mCheckBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView textView = new AppCompatTextView(context);
        textView.setId(R.id.form_cbox_action);
        textView.setText(text);
        row.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        addFieldContent(row);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Boolean getValue() {
        return mCheckBox.isChecked();
    }

    /**
     * A Boolean sets the check, a text is read with Boolean.parseBoolean, null unchecks.
     */
    @Override
    public void setValue(Object value) {
        mCheckBox.setChecked(value instanceof Boolean ? (Boolean) value
                : value != null && Boolean.parseBoolean(value.toString()));
    }

    /**
     * The listener goes on the check box: it runs after a click toggled the check, with the check
     * box as its view.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mCheckBox.setOnClickListener(onClickListener);
    }
}
