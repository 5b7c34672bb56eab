package com.ixrenex.widgets.forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ixrenex.widgets.R;

/**
 * Text field with a button at the end of the row, for example a clear button on a search field
 * or a calendar button on a date field. The button's id (fieldButtonId, default R.id.iconClear)
 * and icon (fieldButtonIcon, default a clear icon) come from the layout.
 *
 * A click listener set on the widget runs when the button is clicked and, for a field that is not
 * editable, when the field itself is clicked; it always receives the widget as its view.
 *
 * The field can be expanded (while it is open for input, or while a picker for it is showing):
 * the widget is then in the activated state, so backgrounds can show it.
 */

public class CompoundButtonFieldWidget extends EditFieldWidget {

    /**
     * Focus flag: the field expands when the EditText gains focus.
     */
    public static final int FOCUS_EXPAND = 0x10;

    private final ImageButton mButton;
    private boolean mExpanded;

    public CompoundButtonFieldWidget(Context context) {
        this(context, null);
    }

    public CompoundButtonFieldWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompoundButtonFieldWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButtonFieldWidget, defStyleAttr, 0);
        int buttonId = a.getResourceId(R.styleable.CompoundButtonFieldWidget_fieldButtonId, R.id.iconClear);
        int buttonIcon = a.getResourceId(R.styleable.CompoundButtonFieldWidget_fieldButtonIcon, R.drawable.abc_ic_clear_material);
        a.recycle();

        mButton = new AppCompatImageButton(context);
        mButton.setId(buttonId);
        mButton.setImageResource(buttonIcon);
        TypedValue background = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, background, true)) {
            mButton.setBackgroundResource(background.resourceId);
        }
        mFieldRow.addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mButton.setOnClickListener(onClickListener == null ? null : v -> onClickListener.onClick(this));
        if (!isEditable()) {
            super.setOnClickListener(onClickListener);
        }
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Expanding an editable field focuses it and shows the keyboard; collapsing clears its focus.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        setActivated(expanded);
        if (!expanded) {
            getEditText().clearFocus();
        } else if (isEditable() && getEditText().requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(getEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Also applies FOCUS_EXPAND: gaining focus expands the field. Losing focus leaves it expanded
     * until setExpanded(false).
     */
    @Override
    public void applyFocusFlags(boolean hasFocus) {
        super.applyFocusFlags(hasFocus);
        if ((mFocusFlags & FOCUS_EXPAND) != 0 && hasFocus && !mExpanded) {
            setExpanded(true);
        }
    }
}
