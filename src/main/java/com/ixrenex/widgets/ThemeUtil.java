package com.ixrenex.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions against the context's display metrics.
 */

public final class ThemeUtil {

    private ThemeUtil() {
    }

    /**
     * Size of a dimension resource in whole pixels, as getDimensionPixelSize rounds it.
     */
    public static int dimenToPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel. Negative values keep
     * their sign, so layout constants such as -1 or -2 pass through scaled.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Scaled pixels to pixels, so the user's font scale is included.
     */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Entry name of a resource id, for logging. Ids that name no resource (View.NO_ID or ids
     * generated at run time) come back as their number.
     */
    public static String resourceName(Context context, int resId) {
        try {
            return context.getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(resId);
        }
    }
}
