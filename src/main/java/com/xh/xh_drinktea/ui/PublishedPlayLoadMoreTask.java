package com.xh.xh_drinktea.ui;

/**
 * 已发布闲聚加载更多任务
 */
class PublishedPlayLoadMoreTask implements Runnable
{
    PublishedPlayLoadMoreTask(PublishedPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Ask for the next page, 15 items each; the page advances once its rows arrive.
        activity.loadActivities(15, activity.page + 1);
    }

    final PublishedPlayActivity activity;
}
