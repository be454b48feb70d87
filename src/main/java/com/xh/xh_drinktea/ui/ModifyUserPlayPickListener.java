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
    public void onDateSelected(String date, boolean isToday)
    {
        // The picked date string and is-today flag go to showPicker unchanged.
        activity.showPicker(date, isToday);
    }

    final ModifyUserPlayActivity activity;
}
