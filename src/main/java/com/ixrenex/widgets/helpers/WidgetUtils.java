package com.ixrenex.widgets.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe one-liners for the view operations that fragments and view models repeat. Every
 * setter accepts a null view and then does nothing, because callers pass findViewById results
 * straight in.
 */

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * Shows the view, or hides it with GONE.
     */
    public static void setVisibilityOf(View view, boolean visible) {
        setVisibilityOf(view, visible, View.VISIBLE, View.GONE);
    }

    /**
     * Applies visibleState or hiddenState, for example View.INVISIBLE to keep the view's space.
     */
    public static void setVisibilityOf(View view, boolean visible, int visibleState, int hiddenState) {
        setVisibilityOf(view, visible ? visibleState : hiddenState);
    }

    public static void setVisibilityOf(View view, int visibility) {
        if (view == null) return;
        view.setVisibility(visibility);
    }

    /**
     * Sets the text of a TextView. For a container, the first TextView inside it gets the text.
     */
    public static void setTextOf(View view, CharSequence text) {
        TextView textView = textViewOf(view);
        if (textView == null) return;
        textView.setText(text);
    }

    public static void setTextOf(View view, int stringRes) {
        if (view == null) return;
        setTextOf(view, view.getContext().getText(stringRes));
    }

    /**
     * Sets the text as setTextOf does, and the visibility of the view itself as
     * setVisibilityOf(view, visible).
     */
    public static void setTextAndVisibilityOf(View view, CharSequence text, boolean visible) {
        setTextOf(view, text);
        setVisibilityOf(view, visible);
    }

    public static void setTextColorOf(View view, int color) {
        TextView textView = textViewOf(view);
        if (textView == null) return;
        textView.setTextColor(color);
    }

    /**
     * Renders the HTML with the legacy flags (paragraphs separated by blank lines). A null text
     * empties the view.
     */
    public static void setHtmlTextOf(TextView view, String html) {
        if (view == null) return;
        view.setText(html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Sets width and height in pixels, or the ViewGroup.LayoutParams constants MATCH_PARENT (-1)
     * and WRAP_CONTENT (-2). A view without layout params gets plain ViewGroup.LayoutParams.
     */
    public static void setLayoutSizeOf(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Sets the same padding on all four sides.
     */
    public static void setPaddingOf(View view, int padding) {
        if (view == null) return;
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * The drawable's own bitmap when it is a BitmapDrawable, otherwise a new ARGB bitmap of its
     * intrinsic size (at least 1 x 1 px, since shapes and colors report -1) with the drawable
     * drawn into it.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Every view of the given class (subclasses included) in the tree under root, root itself
     * first, in depth-first order.
     */
    public static <T extends View> List<T> findViewsByClass(View root, Class<T> viewClass) {
        List<T> found = new ArrayList<>();
        collectViewsByClass(root, viewClass, found);
        return found;
    }

    private static <T extends View> void collectViewsByClass(View view, Class<T> viewClass, List<T> found) {
        if (view == null) return;
        if (viewClass.isInstance(view)) {
            found.add(viewClass.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViewsByClass(group.getChildAt(i), viewClass, found);
            }
        }
    }

    /**
     * Text for a value that is either text or a string resource id, as error bundles carry both.
     * An Integer is resolved with getString; null stays null; anything else gives its toString.
     */
    public static String getTextData(Object data, Context context) {
        if (data == null) return null;
        if (data instanceof Integer) {
            return context.getString((Integer) data);
        }
        return data.toString();
    }

    private static TextView textViewOf(View view) {
        if (view instanceof TextView) return (TextView) view;
        List<TextView> textViews = findViewsByClass(view, TextView.class);
        return textViews.isEmpty() ? null : textViews.get(0);
    }

    /**
     * Picasso transformation that scales the bitmap to a fixed width and keeps its aspect ratio,
     * for example 400 x 200 to width 100 gives 100 x 50. A bitmap that already has the width, or
     * a width of 0 or less, is passed through.
     */
    public static class FixedWidthResizeTransform implements Transformation {

        private final int mWidth;

        public FixedWidthResizeTransform(int width) {
            mWidth = width;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            if (mWidth <= 0 || source.getWidth() == mWidth) {
                return source;
            }
            int height = Math.max(1, Math.round(source.getHeight() * (mWidth / (float) source.getWidth())));
            Bitmap result = Bitmap.createScaledBitmap(source, mWidth, height, true);
            // Picasso requires the source to be recycled when a new bitmap is returned.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            return "FixedWidthResizeTransform(width=" + mWidth + ")";
        }
    }
}
