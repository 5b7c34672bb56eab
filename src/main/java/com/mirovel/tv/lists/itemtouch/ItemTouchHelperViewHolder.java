package com.mirovel.tv.lists.itemtouch;

/**
 * View holder side of drag and swipe: {@link SimpleItemTouchHelperCallback} tells the holder when
 * its row is picked up and when it is let go, so it can change its look.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * The row was picked up for a drag or a swipe.
     */
    void onItemSelected();

    /**
     * The drag or swipe of the row ended, and its animation is over.
     */
    void onItemClear();
}
