/*
 * Restarts the news list: it resets to page 1 and empties newsList before requesting the first 15
 * items.
 */
package com.xh.xh_drinktea.ui;

/**
 * 消息中心刷新数据任务
 */
class NewsCenterRefreshTask implements Runnable
{
    NewsCenterRefreshTask(NewsCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.pageIndex = 1;
        activity.newsList.clear();
        activity.loadNews(15, activity.pageIndex);
    }

    final NewsCenterActivity activity;
}
