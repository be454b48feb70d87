/*
 * Callback with a picked date string and whether it is today's date.
 */
package com.xh.xh_drinktea_lib.wheelview;

/**
 * 日期选择监听；isToday 表示选中的是今天
 */
public interface OnDateSelectedListener {
    void onDateSelected(String date, boolean isToday);
}
