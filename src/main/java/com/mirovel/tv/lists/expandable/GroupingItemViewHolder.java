/*
 * Group header holder that shows the expansion state by rotating an optional chevron view. The
 * chevron starts at 90 degrees, expand animates it to 0, and collapse animates it back to 90.
 * Neither method does anything when the layout has no chevron or the chevron already sits at the
 * target angle.
 */
package com.mirovel.tv.lists.expandable;

import android.view.View;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.GroupingDataBindingViewHolder;

import oxim.digital.rxanim.RxAnimationBuilder;

import trikita.log.Log;

public class GroupingItemViewHolder extends GroupingDataBindingViewHolder {

    View mChevronView;
    RxAnimationBuilder mAnimationBuilder;

    float mDefaultRotation;

    public GroupingItemViewHolder(View itemView) {
        super(itemView);

        // The chevron is optional; without it mAnimationBuilder stays null, and expand and
        // collapse both check mChevronView before touching the builder.
        mChevronView = itemView.findViewById(R.id.item_chevron);
        mDefaultRotation = 90;
        if (mChevronView != null) {
            mChevronView.setRotation(mDefaultRotation);
            mAnimationBuilder = RxAnimationBuilder.animate(mChevronView);
        }

    }

    @Override
    public void expand() {
        // The expanded angle is 90 degrees below the default, so with a default of 90 the chevron
        // points at 0.
        float rotation = mDefaultRotation - 90;

        // Skipping when the chevron is already at the target stops a rebind of an open group from
        // replaying the animation.
        if (mChevronView != null && mChevronView.getRotation() != rotation) {
            Log.d("expand", mChevronView.getRotation());
            mAnimationBuilder
                    .rotate(rotation)
                    .schedule()
                    .subscribe();
        }

    }

    @Override
    public void collapse() {
        if (mChevronView != null && mChevronView.getRotation() != mDefaultRotation) {
            Log.d("collapse", mChevronView.getRotation());
            mAnimationBuilder
                    .rotate(mDefaultRotation)
                    .schedule()
                    .subscribe();
        }
    }
}
