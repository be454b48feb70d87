package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea.modle.UserModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PublishedPlayResponseListener implements ApiCallback
{
    PublishedPlayResponseListener(PublishedPlayActivity activity, int page)
    {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(int requestCode, String jsonResult)
    {
        // Ignored.
    }

    /**
     * Only code 1 is parsed. The spinner is stopped on every path, including errors.
     */
    @Override
    public void onResultWithData(int requestCode, String jsonResult, JSONObject jsonData)
    {
        JSONArray jsonArray;
        JSONObject jsonItem;
        JSONObject j1;

        try
        {
            if (requestCode == 1)
            {
                jsonArray = jsonData.getJSONArray("returnData"); // 闲聚列表对象

                if (jsonArray.length() > 0)
                {
                    // Replaced per non-empty reply, so it holds only this page's items.
                    activity.newHouses = new ArrayList<PublishedTeaHouseModle>();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonItem = jsonArray.getJSONObject(i);
                        PublishedTeaHouseModle h1 = new PublishedTeaHouseModle();
                        // All ten fields are required. A missing one throws and drops the rest of
                        // the page without calling refreshList().
                        h1.setId(jsonItem.getString("id"));
                        h1.setTitle(jsonItem.getString("title"));
                        h1.setTime(jsonItem.getString("time"));
                        h1.setCount(jsonItem.getString("count"));
                        h1.setStars_level(jsonItem.getString("stars_level"));
                        h1.setDescription(jsonItem.getString("description"));
                        h1.setBudget(jsonItem.getString("budget"));
                        h1.setTel(jsonItem.getString("tel"));
                        h1.setAddress(jsonItem.getString("address"));
                        h1.setRemark(jsonItem.getString("remark"));
                        j1 = jsonItem.getJSONObject("user");

                        if (j1 != null)
                        {
                            // A user is attached only when name, logo and uid are all non-null.
                            // Otherwise the item's user is set to null.
                            if (!j1.isNull("name") && !j1.isNull("logo") && !j1.isNull("uid"))
                            {
                                UserModle u1 = new UserModle();
                                u1.setName(j1.getString("name"));
                                u1.setLogo(j1.getString("logo"));
                                u1.setUid(j1.getString("uid"));
                                h1.setUser(u1);
                            } else
                            {
                                h1.setUser(null);
                            }
                        }
                        activity.newHouses.add(h1);
                    }
                    activity.page = page;
                    activity.refreshList();
                } 
                else
                {
                    // An empty page 1 shows the empty view. On a later page it means no more data,
                    // so the list stays and only a toast is shown.
                    if (page == 1)
                    {
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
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

    final PublishedPlayActivity activity;
    final int page;
}
