/*
 * Builds a horizontal, centred, clickable button once in the constructor from layout attributes.
 * The icon view and the text view are each added only when their attribute is given, so a widget
 * with neither has no children.
 */
package com.ixrenex.widgets.forms;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;

/**
 * Button made of an icon (android:src) and a text (android:text, android:textColor) side by side.
 * The whole widget takes the click, so a click listener receives the widget itself and its id.
 * Without a background from the layout it gets the theme's selectable item background.
 */

public class CompoundButtonWidget extends LinearLayout {

    public CompoundButtonWidget(Context context) {
        this(context, null);
    }

    public CompoundButtonWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors pass null attributes and a zero style attribute, so every path
     * ends here.
     */
    public CompoundButtonWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Making the layout itself clickable and focusable lets it take presses and keyboard
        // focus, and its drawable state drives the pressed look of the background.
        setClickable(true);
        setFocusable(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButtonWidget, defStyleAttr, 0);
        Drawable icon = a.getDrawable(R.styleable.CompoundButtonWidget_android_src);
        CharSequence text = a.getText(R.styleable.CompoundButtonWidget_android_text);
        ColorStateList textColor = a.getColorStateList(R.styleable.CompoundButtonWidget_android_textColor);
        a.recycle();

        // Checked after super, so a background from android:background or the style stays; only a
        // missing one is replaced.
        if (getBackground() == null) {
            TypedValue background = new TypedValue();
            // When the theme does not resolve the attribute, the widget keeps no background.
            if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
                setBackgroundResource(background.resourceId);
            }
        }

        if (icon != null) {
            ImageView iconView = new AppCompatImageView(context);
            iconView.setImageDrawable(icon);
            addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Missing or empty text adds no text view, so an icon-only button has a single child.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new AppCompatTextView(context);
            textView.setText(text);
            if (textColor != null) {
                textView.setTextColor(textColor);
            }
            textView.setGravity(Gravity.CENTER);
            // The 8dp start gap is added only when an icon precedes the text, e.g. 16 pixels at
            // density 2; relative padding keeps it beside the icon in right-to-left layouts.
            if (icon != null) {
                textView.setPaddingRelative(ThemeUtil.dpToPx(context, 8), 0, 0, 0);
            }
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
