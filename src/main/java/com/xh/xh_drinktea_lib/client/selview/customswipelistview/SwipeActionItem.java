package com.xh.xh_drinktea_lib.client.selview.customswipelistview;

/** The swiped-out row handed to SwipeActionListener. */
public interface SwipeActionItem extends SwipeUndoItem {
    /** Puts the item back at its row. */
    void reset();
}
