/*
 * Registered through setRemoveItemCustomSwipeListener and called from a Runnable posted on the
 * list view, so it runs on the main thread.
 */
package com.xh.xh_drinktea_lib.client.selview.customswipelistview;

public interface RemoveItemCustomSwipeListener {
    /**
     * Called when the row at position has been swiped out, while its item is still at that
     * position in the adapter's data; the item leaves the data right after.
     */
    void onRemoveItem(int position);
}
