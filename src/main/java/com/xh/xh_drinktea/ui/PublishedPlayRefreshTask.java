/*
 * Restarts the published list: page goes back to 1 and houses is emptied before the first 15 items
 * are requested.
 */
package com.xh.xh_drinktea.ui;

/**
 * 已发布闲聚刷新数据任务
 */
class PublishedPlayRefreshTask implements Runnable
{
    PublishedPlayRefreshTask(PublishedPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.page = 1;
        activity.houses.clear();
        activity.loadActivities(15, activity.page);
    }

    final PublishedPlayActivity activity;
}
