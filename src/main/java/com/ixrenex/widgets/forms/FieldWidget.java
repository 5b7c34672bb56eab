package com.ixrenex.widgets.forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.ixrenex.widgets.R;

/**
 * Common part of the form fields: a vertical layout with an optional label (android:title) on
 * top, the field's own content, and a helper text below that is hidden while it is empty. The
 * field key comes from android:key.
 */

abstract class FieldWidget extends LinearLayout implements HasInputField {

    private final String mKey;
    private final TextView mLabelView;
    private final TextView mHelperView;

    FieldWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FieldWidget, defStyleAttr, 0);
        mKey = a.getString(R.styleable.FieldWidget_android_key);
        CharSequence label = a.getText(R.styleable.FieldWidget_android_title);
        a.recycle();

        mLabelView = new AppCompatTextView(context);
        TextViewCompat.setTextAppearance(mLabelView, R.style.TextAppearance_AppCompat_Small);
        mLabelView.setText(label);
        mLabelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        addView(mLabelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mHelperView = new AppCompatTextView(context);
        TextViewCompat.setTextAppearance(mHelperView, R.style.TextAppearance_AppCompat_Caption);
        mHelperView.setVisibility(GONE);
        addView(mHelperView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds the field's own views between the label and the helper text.
     */
    void addFieldContent(View content) {
        addView(content, indexOfChild(mHelperView),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public void showHideHelper(boolean show) {
        mHelperView.setVisibility(show && !TextUtils.isEmpty(mHelperView.getText()) ? VISIBLE : GONE);
    }

    @Override
    public void setHelper(CharSequence text, int colorRes) {
        if (colorRes != 0) {
            mHelperView.setTextColor(ContextCompat.getColorStateList(getContext(), colorRes));
        }
        mHelperView.setText(text);
        showHideHelper(true);
    }

    /**
     * Sets the helper text in its current color.
     */
    public void setHelper(CharSequence text) {
        setHelper(text, 0);
    }
}
