/*
 * Callback with a picked time string and the id of the button pressed.
 */
package com.xh.xh_drinktea_lib.wheelview;

/**
 * 时间选择监听；which 为点击的按钮 id
 */
public interface OnTimeSelectedListener {
    void onTimeSelected(String time, int which);
}
