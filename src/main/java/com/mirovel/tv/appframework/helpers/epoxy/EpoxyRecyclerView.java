/*
 * A RecyclerView that clears its adapter when removed from the window, after the base detach logic
 * runs, so the detached view no longer references the adapter or its controller. The adapter is
 * not restored on reattach and must be set again.
 */
package com.mirovel.tv.appframework.helpers.epoxy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class EpoxyRecyclerView extends RecyclerView {

    public EpoxyRecyclerView (final Context context) {
        super(context);
    }

    public EpoxyRecyclerView (final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EpoxyRecyclerView (final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setAdapter(null);
    }

}
