/*
 * Keeps the item view of an Epoxy holder and binds the holder's ButterKnife-annotated fields to
 * views inside it once bindView runs.
 */
package com.mirovel.tv.appframework.helpers.epoxy;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseEpoxyHolder extends EpoxyHolder {

    protected View mItemView;
    private boolean mContentClickable = true;

    @Override
    protected void bindView(View itemView) {
        mItemView = itemView;
        ButterKnife.bind(this, itemView);
    }

}
