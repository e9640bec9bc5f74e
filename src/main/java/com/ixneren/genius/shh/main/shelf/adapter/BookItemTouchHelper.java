/*
 * Wraps an ItemTouchHelper around a BookItemTouchHelperCallback and keeps its own reference to
 * that callback, so drag and swipe can be switched on or off through the helper, which simply
 * forwards to the callback.
 */
package com.ixneren.genius.shh.main.shelf.adapter;

import android.support.v7.widget.helper.ItemTouchHelper;

public class BookItemTouchHelper extends ItemTouchHelper {
    private final BookItemTouchHelperCallback itemTouchHelpCallback;

    public BookItemTouchHelper(BookItemTouchHelperCallback callback) {
        super(callback);
        this.itemTouchHelpCallback = callback;
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
