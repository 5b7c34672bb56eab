package com.ixrenex.widgets.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Choice field shown as a row of radio buttons, one per choice, with integer keys and values.
 * Each radio button's view id is its choice key, so a checked id from the RadioGroup listener is
 * a key for valueByKey. With no choiceIds the keys are the indexes 0, 1, …
 */

public class RadioButtonChoiceWidget extends ChoiceFieldWidget<Integer> {

    private RadioGroup mRadioGroup;
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    public RadioButtonChoiceWidget(Context context) {
        this(context, null);
    }

    public RadioButtonChoiceWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioButtonChoiceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int choiceIdTypedValueType() {
        return TypedValue.TYPE_INT_DEC;
    }

    @Override
    public int choiceValueTypedValueType() {
        return TypedValue.TYPE_INT_DEC;
    }

    /**
     * Builds the radio group instead of the default value row. It runs from the constructor of
     * ChoiceFieldWidget, after the choices were read.
     */
    @Override
    public void initView(Context context) {
        if (mItemView != null) return;
        mRadioGroup = new RadioGroup(context);
        mRadioGroup.setId(View.generateViewId());
        mRadioGroup.setOrientation(HORIZONTAL);
        int count = choiceIds().size();
        for (int i = 0; i < count; i++) {
            Integer key = keyAt(i);
            RadioButton button = new AppCompatRadioButton(context);
            button.setId(key);
            button.setText(nameByKey(key));
            // The choice keys are small numbers that other fields may use as well.
            button.setSaveEnabled(false);
            mRadioGroup.addView(button, new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        }
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            setValue(valueByKey(checkedId));
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(group, checkedId);
            }
        });
        mItemView = mRadioGroup;
        addFieldContent(mItemView);
    }

    /**
     * Called after the value changed when the user checks a button; null removes it.
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Checks the button of the value's choice, or clears the check for null or a value that is
     * not a choice.
     */
    @Override
    public void setValue(Object value) {
        super.setValue(value);
        int index = indexByValue(getValue());
        int checkedId = index >= 0 ? keyAt(index) : -1;
        // Checking the id that is already checked would notify the listener again.
        if (mRadioGroup.getCheckedRadioButtonId() == checkedId) return;
        if (checkedId == -1) {
            mRadioGroup.clearCheck();
        } else {
            mRadioGroup.check(checkedId);
        }
    }
}
