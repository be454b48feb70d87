/*
 * Names the edge of the list a pull starts from, where BOTH lets either edge react.
 */
package com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout;

/**
 * Edge of the list a pull starts from: TOP = pull down to refresh, BOTTOM = pull up to load more.
 * The order matches the values of the XML attribute direction (top=0, bottom=1, both=2).
 */
public enum RefreshDirection {
    TOP, BOTTOM, BOTH
}
