package com.xh.xh_drinktea_lib.client.selview.customswipelistview;

/** A swiped-out row offered for undo. */
public interface SwipeUndoItem extends SwipeActionHandle {
}
