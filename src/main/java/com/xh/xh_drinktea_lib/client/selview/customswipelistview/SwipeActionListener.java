/*
 * SwipeUndoHelper only reports here. Calling the item's reset to restore it is up to the
 * implementation.
 */
package com.xh.xh_drinktea_lib.client.selview.customswipelistview;

public interface SwipeActionListener {
    /**
     * Called once per swiped-out row: commit is true when the undo bar timed out (or another row
     * was swiped out meanwhile), false when undo was pressed.
     */
    void onSwipeAction(boolean commit, SwipeActionItem item);
}
