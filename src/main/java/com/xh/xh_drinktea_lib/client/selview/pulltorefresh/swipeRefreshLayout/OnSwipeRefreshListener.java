/*
 * Callback through which the refresh layout reports a finished pull at one edge of its list.
 */
package com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout;

public interface OnSwipeRefreshListener {
    /** Called once per pull let go past the trigger distance, with the edge pulled (TOP or BOTTOM). */
    void onRefresh(RefreshDirection direction);
}
