package com.xh.xh_drinktea_lib.client.selview.customswipelistview;

/** A swiped-out row whose removal waits for an outcome. */
public interface SwipeActionHandle {
    /** The removal stands: the item leaves the adapter for good. */
    void complete();

    /** The removal failed: the item goes back to its row. */
    void cancel();
}
