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
        // Advance one page first, so the request uses the new page, 15 items each.
        activity.page = activity.page + 1;
        activity.loadActivities(15, activity.page);
    }

    final PublishedPlayActivity activity;
}
