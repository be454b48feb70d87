/*
 * Callback for a WheelView whose current index moves, with the old and new index.
 */
package com.xh.xh_drinktea_lib.client.selview.weelview;

/**
 * 滚轮当前项改变监听
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
