/*
 * Builds tinted drawables through a fluent chain: a drawable and a color are stored in the
 * helper's fields by the with methods, tint() produces the tinted drawable from them, and get()
 * hands it back. The color must be set before tint(), because tint() reads mColor only at that
 * moment. get() returns null until tint() has run. drawableForColorState wraps this chain for
 * callers that pick the color from a ColorStateList.
 */
package com.ixrenex.widgets.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ixrenex.commons.helpers.Preconditions;

/**
 * Fluent helper for loading drawables through the compat libraries and tinting them.
 */

public class DrawableHelper {

    private Context mContext;
    private Drawable mDrawable;
    private Drawable mWrappedDrawable;
    /**
     * Stays 0 unless a color method runs, and SRC_IN with 0 gives a fully transparent result.
     */
    private int mColor;

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper(context);
    }

    public static Drawable drawableForColorState(Drawable drawable, ColorStateList colorStateList, int[] stateSet, int defaultColor, Context context)
    {
        // A null drawable is returned unchanged, so the state list is never read for it.
        if (drawable == null) return drawable;

        // Both branches tint with this same color; for example, a state set with no match resolves
        // to defaultColor and takes the first branch.
        int resolvedColor = colorStateList.getColorForState(stateSet, defaultColor);
        if (resolvedColor == defaultColor) {
            return withContext(context)
                    .withDrawable(drawable)
                    .withColor(resolvedColor)
                    .tint()
                    .get();
        }
        else {
            return withContext(context)
                    .withColorState(colorStateList,
                            stateSet,
                            defaultColor)
                    .withDrawable(drawable)
                    .tint()
                    .get();
        }
    }

    public DrawableHelper(Context context){
        mContext = context;
    }

    public Drawable get(){
        return mWrappedDrawable;
    }

    public DrawableHelper withDrawable(int id) {
        mDrawable = AppCompatResources.getDrawable(mContext, id);
        if (mDrawable == null) {
            // When the first lookup gives null, the lookup runs once more and its result is
            // stored.
            withDrawable(AppCompatResources.getDrawable(mContext, id));
        }
        return this;
    }

    public DrawableHelper withDrawable(Drawable drawable) {
        mDrawable = drawable;
        return this;
    }

    public DrawableHelper withColorRes(int id) {
        mColor = ContextCompat.getColor(mContext, id);
        return this;
    }

    public DrawableHelper withColor(int color) {
        mColor = color;
        return this;
    }

    /**
     * Tints a mutated, wrapped copy of the drawable with the current color using SRC_IN.
     */
    public DrawableHelper tint() {
        Preconditions.checkNotNull(mDrawable, "Drawable not set.");
        // Mutating first keeps the tint off other drawables that share this one's constant state.
        mWrappedDrawable = mDrawable.mutate();
        mWrappedDrawable = DrawableCompat.wrap(mWrappedDrawable);
        DrawableCompat.setTint(mWrappedDrawable, mColor);
        // SRC_IN keeps the drawable's shape and alpha but replaces its colors with mColor.
        DrawableCompat.setTintMode(mWrappedDrawable, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public DrawableHelper withColorState(ColorStateList colorState,
                                         int[] stateSet, int defaultColor) {
        // The color is resolved once, so later state changes do not update it.
        mColor = colorState.getColorForState(stateSet,
                defaultColor);
        return this;
    }
}
