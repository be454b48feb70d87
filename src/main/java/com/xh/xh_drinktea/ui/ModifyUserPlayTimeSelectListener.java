/*
 * Joins a date chosen earlier with the time picked now, then stores and displays the result on
 * ModifyUserPlayActivity.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.wheelview.OnTimeSelectedListener;

/**
 * 修改闲聚时间选择监听器
 */
class ModifyUserPlayTimeSelectListener implements OnTimeSelectedListener
{
    ModifyUserPlayTimeSelectListener(ModifyUserPlayActivity activity, String date)
    {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onTimeSelected(String time, int wheelId)
    {
    	// The stored value uses one space and the label uses two: date D and time T give "D T" in
    	// activity.time and "D  T" on timeText.
    	activity.time = date + " " + time;
        activity.timeText.setText(date + "  " + time);
        
    }

    final ModifyUserPlayActivity activity;

    private final String date;
}
