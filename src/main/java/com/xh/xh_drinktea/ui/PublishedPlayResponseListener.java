/*
 * Parses one page of published tea gatherings for PublishedPlayActivity. Each listener is bound to
 * the page it requested. Rows become PublishedTeaHouseModle objects with an optional UserModle;
 * they are collected in activity.newHouses and shown through refreshList. Every outcome stops the
 * refresh spinner, and onResult is ignored.
 */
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
    /**
     * page is fixed when the listener is created, so each reply is judged against the page it
     * asked for, not against the activity's current page.
     */
    PublishedPlayResponseListener(PublishedPlayActivity activity, int page)
    {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(int code, String message)
    {
        // Ignored.
    }

    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData)
    {
        JSONArray jsonArray;
        JSONObject jsonItem;
        JSONObject userObj;

        try
        {
            if (code == 1)
            {
                jsonArray = jsonData.getJSONArray("returnData"); // 闲聚列表对象

                if (jsonArray.length() > 0)
                {
                    // newHouses holds only this reply's rows and is replaced on each non-empty
                    // page.
                    activity.newHouses = new ArrayList<PublishedTeaHouseModle>();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonItem = jsonArray.getJSONObject(i);
                        PublishedTeaHouseModle house = new PublishedTeaHouseModle();
                        house.setId(jsonItem.getString("id"));
                        house.setTitle(jsonItem.getString("title"));
                        house.setTime(jsonItem.getString("time"));
                        house.setCount(jsonItem.getString("count"));
                        house.setStars_level(jsonItem.getString("stars_level"));
                        house.setDescription(jsonItem.getString("description"));
                        house.setBudget(jsonItem.getString("budget"));
                        house.setTel(jsonItem.getString("tel"));
                        house.setAddress(jsonItem.getString("address"));
                        house.setRemark(jsonItem.getString("remark"));
                        userObj = jsonItem.getJSONObject("user");

                        if (userObj != null)
                        {
                            // A user is attached only when name, logo and uid are all non-null.
                            // For example, a user object with a null logo leaves the house with no
                            // user rather than a partial one.
                            if (!userObj.isNull("name") && !userObj.isNull("logo") && !userObj.isNull("uid"))
                            {
                                UserModle user = new UserModle();
                                user.setName(userObj.getString("name"));
                                user.setLogo(userObj.getString("logo"));
                                user.setUid(userObj.getString("uid"));
                                house.setUser(user);
                            } else
                            {
                                house.setUser(null);
                            }
                        }
                        activity.newHouses.add(house);
                    }
                    // page is updated only here, after rows arrive. Load-more asks for
                    // activity.page + 1, so after an empty or failed reply it asks for the same
                    // page again.
                    activity.page = page;
                    activity.refreshList();
                } 
                else
                {
                    // This uses the request's own page: an empty first page shows emptyView, and
                    // an empty later page keeps the list and toasts.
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
            // A parse failure in any row drops the whole page: page and refreshList are skipped,
            // and only the spinner stops.
            activity.refreshLayout.setRefreshing(false);
        }
    }

    final PublishedPlayActivity activity;
    final int page;
}
