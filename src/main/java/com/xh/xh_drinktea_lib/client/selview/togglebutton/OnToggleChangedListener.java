/*
 * Callback that receives a switch's new state each time a click flips it.
 */
package com.xh.xh_drinktea_lib.client.selview.togglebutton;

/**
 * 开关状态改变监听
 */
public interface OnToggleChangedListener {
    void onToggle(boolean on);
}
