/*
 * Parses the message-center reply for NewsCenterActivity. returnData holds two arrays, not_read
 * and has_read. onResultWithData merges them into one NewsReadModle list, unread items first, and
 * hands it to updateList. When both arrays are empty, activity.pageIndex decides between showing
 * the empty text and showing a toast. onResult is ignored.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.NewsReadModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsCenterResponseListener implements ApiCallback
{
    NewsCenterResponseListener(NewsCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message)
    {
        // Ignored.
    }

    /**
     * Only code 1 is parsed. Every path, including a parse failure, stops the refresh
     * spinner.
     */
    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData)
    {
        JSONArray notRead;
        JSONArray hasRead;
        JSONObject jsonItem;
        try
        {
            if (code == 1)
            {
                JSONObject rootData = jsonData.getJSONObject("returnData");
                notRead = rootData.getJSONArray("not_read");
                hasRead = rootData.getJSONArray("has_read");

                // A reply counts as empty only if both arrays are empty; for example, 0 unread and
                // 2 read items still build a list of two.
                if (notRead.length() > 0 || hasRead.length() > 0)
                {
                    // loadedNews is replaced, not appended to, on each non-empty reply.
                    activity.loadedNews = new ArrayList<NewsReadModle>();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);

                    if (notRead.length() > 0)
                    {
                        for (int i = 0; i < notRead.length(); i++)
                        {
                            jsonItem = notRead.getJSONObject(i);
                            NewsReadModle news = new NewsReadModle();
                            news.setId(jsonItem.getString("id"));
                            news.setContent(jsonItem.getString("content"));
                            news.setCreate_time(jsonItem.getString("create_time"));
                            news.setMsg_type(jsonItem.getString("msg_type"));
                            // The isread flag comes from which array the item sits in, not from
                            // the JSON: unread items get "1" and read items get "0".
                            news.setIsread("1");
                            activity.loadedNews.add(news);
                        }
                    }

                    if (hasRead.length() > 0)
                    {
                        for (int j = 0; j < hasRead.length(); j++)
                        {
                            jsonItem = hasRead.getJSONObject(j);
                            NewsReadModle news = new NewsReadModle();
                            news.setId(jsonItem.getString("id"));
                            news.setContent(jsonItem.getString("content"));
                            news.setCreate_time(jsonItem.getString("create_time"));
                            news.setMsg_type(jsonItem.getString("msg_type"));
                            news.setIsread("0");
                            activity.loadedNews.add(news);
                        }
                    }
                    
                    activity.updateList();
                } 
                else
                {
                    // For example, a refresh (pageIndex 1) with both arrays empty shows emptyText,
                    // while page 2 with both arrays empty keeps the list on screen and only
                    // toasts.
                    if (activity.pageIndex == 1)
                    {
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyText.setVisibility(View.VISIBLE);
                    } 
                    else
                    {
                        activity.showToast("没有更多数据了");
                    }
                }
                activity.refreshLayout.setRefreshing(false);
            } 
            else
            {
                activity.refreshLayout.setRefreshing(false);
            }
        } catch (Exception e)
        {
            // A missing key in any item abandons the rest of the reply; the spinner still stops,
            // but updateList is not called.
            activity.refreshLayout.setRefreshing(false);
        }
    }

    final NewsCenterActivity activity;
}
