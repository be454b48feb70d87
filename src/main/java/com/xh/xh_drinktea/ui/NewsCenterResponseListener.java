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
    public void onResult(int requestCode, String jsonResult)
    {
        // Ignored.
    }

    /**
     * Only request code 1 is parsed. Every path, including a parse failure, stops the refresh
     * spinner.
     */
    @Override
    public void onResultWithData(int requestCode, String jsonResult, JSONObject jsonData)
    {
        JSONArray j1;
        JSONArray j2;
        JSONObject jsonItem;
        try
        {
            if (requestCode == 1)
            {
                JSONObject rootData = jsonData.getJSONObject("returnData");
                j1 = rootData.getJSONArray("not_read");
                j2 = rootData.getJSONArray("has_read");

                // The page counts as empty only when both the not_read and has_read arrays are
                // empty.
                if (j1.length() > 0 || j2.length() > 0)
                {
                    // Replaced per reply, so it holds only this page: items from not_read come
                    // first, then has_read, each in server order.
                    activity.loadedNews = new ArrayList<NewsReadModle>();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.titleText.setVisibility(View.GONE);

                    if (j1.length() > 0)
                    {
                        for (int i = 0; i < j1.length(); i++)
                        {
                            jsonItem = j1.getJSONObject(i);
                            NewsReadModle h1 = new NewsReadModle();
                            h1.setId(jsonItem.getString("id"));
                            h1.setContent(jsonItem.getString("content"));
                            h1.setCreate_time(jsonItem.getString("create_time"));
                            h1.setMsg_type(jsonItem.getString("msg_type"));
                            // Each item's read flag comes from the array it was found in, not from
                            // a field of the item.
                            h1.setIsread("1");
                            activity.loadedNews.add(h1);
                        }
                    }

                    if (j2.length() > 0)
                    {
                        for (int j = 0; j < j2.length(); j++)
                        {
                            jsonItem = j2.getJSONObject(j);
                            NewsReadModle h2 = new NewsReadModle();
                            h2.setId(jsonItem.getString("id"));
                            h2.setContent(jsonItem.getString("content"));
                            h2.setCreate_time(jsonItem.getString("create_time"));
                            h2.setMsg_type(jsonItem.getString("msg_type"));
                            h2.setIsread("0");
                            activity.loadedNews.add(h2);
                        }
                    }
                    
                    activity.updateList();
                } 
                else
                {
                    // No messages on page 1 shows the empty text. On later pages this means the
                    // end, so the list stays and only a toast is shown.
                    if (activity.pageIndex == 1)
                    {
                        activity.listView.setVisibility(View.GONE);
                        activity.titleText.setVisibility(View.VISIBLE);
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
            activity.refreshLayout.setRefreshing(false);
        }
    }

    final NewsCenterActivity activity;
}
