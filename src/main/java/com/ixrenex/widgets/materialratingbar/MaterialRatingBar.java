package com.ixrenex.widgets.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Rating bar that reports only the ratings the user picks. Setting the rating from code (for
 * example binding the average vote) does not reach the OnRatingChangeListener, so a listener that
 * sends votes never sends one for a value it did not get from the user.
 */

public class MaterialRatingBar extends AppCompatRatingBar {

    public interface OnRatingChangeListener {
        /**
         * Called once per user change: when a drag is released, or when a key changes the rating.
         */
        void onRatingChanged(MaterialRatingBar ratingBar, float rating);
    }

    private OnRatingChangeListener mOnRatingChangeListener;

    public MaterialRatingBar(Context context) {
        super(context);
        init();
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // RatingBar dispatches user changes with fromUser set only when touch tracking stops or a
        // key changed the value; changes from setRating come with fromUser false.
        super.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser && mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChanged(MaterialRatingBar.this, rating);
                }
            }
        });
    }

    /**
     * Null removes the listener.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }
}
