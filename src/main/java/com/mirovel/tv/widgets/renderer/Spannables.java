package com.mirovel.tv.widgets.renderer;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a styled text out of a plain one. Parts of the text are first named by their own
 * content with {@link Builder#subSpan(String)}; styles and click handlers are then attached to a
 * named part. For example:
 * <pre>
 * Spannables.with(text, context)
 *         .subSpan(link).foregroundRes(link, R.color.color_text_link)
 *         .clickable(link, view -&gt; onLinkClicked(view))
 *         .build();
 * </pre>
 * Clickable parts only react to taps when the TextView has a LinkMovementMethod.
 */
public final class Spannables {

    private Spannables() {
    }

    public static Builder with(String text, Context context) {
        return new Builder(text, context);
    }

    public static final class Builder {

        private final Context mContext;
        private final SpannableString mSpannable;
        /**
         * Start and end of each named part, keyed by the part's text.
         */
        private final Map<String, int[]> mParts = new HashMap<>();

        Builder(String text, Context context) {
            mContext = context;
            mSpannable = new SpannableString(text);
        }

        /**
         * Names the first occurrence of part in the text. A part that does not occur in the text
         * is not named, and the styles later attached to it are skipped.
         */
        public Builder subSpan(String part) {
            final int start = mSpannable.toString().indexOf(part);
            if (start >= 0) {
                mParts.put(part, new int[]{start, start + part.length()});
            }
            return this;
        }

        /**
         * Colours the named part with a colour resource.
         */
        public Builder foregroundRes(String part, @ColorRes int colorRes) {
            return span(part, new ForegroundColorSpan(ContextCompat.getColor(mContext, colorRes)));
        }

        /**
         * Sets the style of the named part, one of the android.graphics.Typeface styles (BOLD,
         * ITALIC, BOLD_ITALIC).
         */
        public Builder typeface(String part, int style) {
            return span(part, new StyleSpan(style));
        }

        /**
         * Makes the named part tappable. The listener gets the TextView that shows the text. The
         * part keeps the colour and style given to it here; it is not restyled as a link.
         */
        public Builder clickable(String part, View.OnClickListener listener) {
            return span(part, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Leave colour and underline to the other spans of the part.
                }
            });
        }

        public CharSequence build() {
            return mSpannable;
        }

        private Builder span(String part, Object what) {
            final int[] range = mParts.get(part);
            if (range != null) {
                mSpannable.setSpan(what, range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }
    }
}
