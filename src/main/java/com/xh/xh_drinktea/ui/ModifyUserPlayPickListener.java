package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.wheelview.OnDateSelectedListener;

/**
 * 修改闲聚选择监听器
 */
class ModifyUserPlayPickListener implements OnDateSelectedListener
{
    ModifyUserPlayPickListener(ModifyUserPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String days, boolean isLeapYear)
    {
        // The picked date string and leap-year flag go to showPicker unchanged.
        activity.showPicker(days, isLeapYear);
    }

    final ModifyUserPlayActivity activity;
}
