/*
 * Loads the next page of 15 rush-deal items for the current keyword. pageIndex is advanced before
 * the request, so it names the page being fetched.
 */
package com.xh.xh_drinktea.ui;

/**
 * 抢优惠活动加载更多任务
 */
class RobTeaLoadMoreTask implements Runnable
{
    RobTeaLoadMoreTask(RobTeaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.pageIndex = activity.pageIndex + 1;
        activity.loadRushList(activity.keyword, 15, activity.pageIndex);
    }

    final RobTeaActivity activity;
}
