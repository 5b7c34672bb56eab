package com.mirovel.tv.lists.itemtouch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user starts and ends dragging a row of a reorderable list.
 */
public interface OnItemDragListener {

    /**
     * The row held by viewHolder was picked up; the listener starts the drag on its ItemTouchHelper.
     */
    void onDragStarted(RecyclerView.ViewHolder viewHolder);

    /**
     * The row that was picked up at fromPos was dropped at toPos (flattened adapter positions).
     */
    void onDragFinished(int fromPos, int toPos);
}
