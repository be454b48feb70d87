/*
 * Restarts the rush-deal list for the current keyword: it goes back to page 1 and empties items
 * before requesting the first 15.
 */
package com.xh.xh_drinktea.ui;

/**
 * 抢优惠活动刷新列表任务
 */
class RobTeaRefreshTask implements Runnable
{
    RobTeaRefreshTask(RobTeaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.pageIndex = 1;
        activity.items.clear();
        activity.loadRushList(activity.keyword, 15, activity.pageIndex);
    }

    final RobTeaActivity activity;
}
