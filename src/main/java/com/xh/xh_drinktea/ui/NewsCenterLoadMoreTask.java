/*
 * Loads the next news page of 15. pageIndex is advanced before the request, so it already names
 * the page being fetched.
 */
package com.xh.xh_drinktea.ui;

/**
 * 消息中心加载更多任务
 */
class NewsCenterLoadMoreTask implements Runnable
{
    NewsCenterLoadMoreTask(NewsCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.pageIndex = activity.pageIndex + 1;
        activity.loadNews(15, activity.pageIndex);
    }

    final NewsCenterActivity activity;
}
