package com.mirovel.tv.lists.itemtouch;

/**
 * Adapter side of drag and swipe: {@link SimpleItemTouchHelperCallback} reports each move and
 * each dismiss here, in flattened adapter positions.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called for every step of a drag, when the dragged row passes over another one.
     *
     * @return true if the adapter moved the item, so the drag goes on from toPosition; false if the
     * move was refused and the row stays where it is
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when the row at position was swiped away.
     */
    void onItemDismiss(int position);
}
