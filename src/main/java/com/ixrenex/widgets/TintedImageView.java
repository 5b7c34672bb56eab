package com.ixrenex.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrenex.widgets.helpers.DrawableHelper;

/**
 * ImageView that tints its drawable with a color state list (attribute drawableColor). The color
 * follows the view's drawable state, so pressed, selected or activated states can use their own
 * colors. Without a color the drawable is shown as it is.
 */

public class TintedImageView extends AppCompatImageView {

    private ColorStateList mDrawableColor;
    /**
     * The drawable as it was set, before tinting.
     */
    private Drawable mSourceDrawable;
    private boolean mApplyingTint;

    public TintedImageView(Context context) {
        this(context, null);
    }

    public TintedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintedImageView, defStyleAttr, 0);
        ColorStateList color = a.getColorStateList(R.styleable.TintedImageView_drawableColor);
        a.recycle();
        setDrawableColor(color);
    }

    /**
     * Sets the tint colors and re-tints the current drawable. Null removes the tint from drawables
     * set afterwards; the current one keeps its last color.
     */
    public void setDrawableColor(ColorStateList drawableColor) {
        mDrawableColor = drawableColor;
        applyTint();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (!mApplyingTint) {
            mSourceDrawable = drawable;
        }
        super.setImageDrawable(drawable);
        if (!mApplyingTint) {
            applyTint();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyTint();
    }

    private void applyTint() {
        // The constructor of the super class sets the drawable before mDrawableColor exists.
        if (mDrawableColor == null || mSourceDrawable == null || mApplyingTint) return;
        Drawable tinted = DrawableHelper.drawableForColorState(mSourceDrawable, mDrawableColor,
                getDrawableState(), mDrawableColor.getDefaultColor(), getContext());
        mApplyingTint = true;
        try {
            super.setImageDrawable(tinted);
        } finally {
            mApplyingTint = false;
        }
    }
}
