package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.DrinkNiceTeaModle;
import com.xh.xh_drinktea.modle.RestaurantModle;
import com.xh.xh_drinktea.modle.ServiceModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 参与闲聚列表请求响应监听器
 */
class JoinPlayListCallback implements ApiCallback
{
    /**
     * Parses the joined-gathering list reply into activity.loadedActivities and switches between
     * the list and the empty title.
     */
    JoinPlayListCallback(JoinPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, String jsonResult)
    {
        // Ignored.
    }

    /**
     * Only request code 1 is parsed. Any other code, or a missing key or wrong type, stops the
     * refresh spinner without calling refreshAdapter().
     */
    @Override
    public void onResultWithData(int requestCode, String jsonResult, JSONObject jsonData)
    {
        JSONArray jsonArray;
        JSONObject jsonItem;
        JSONObject restaurant;
        JSONArray j2;
        JSONArray j4;
        JSONObject j5;

        try
        {
            if (requestCode == 1)
            {
                jsonArray = jsonData.getJSONArray("returnData");

                // An empty page has two meanings: no data at all (page 1, show the empty title) or
                // the end of paging (later pages, toast only, list kept).
                if (jsonArray.length() > 0)
                {
                    // Replaced on every non-empty reply, so it holds only this page's items, never
                    // earlier pages.
                    activity.loadedActivities = new ArrayList<DrinkNiceTeaModle>();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.titleView.setVisibility(View.GONE);

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonItem = jsonArray.getJSONObject(i);
                        DrinkNiceTeaModle h1 = new DrinkNiceTeaModle();
                        // Every field is read with getString, so one missing key throws and drops
                        // the rest of the page.
                        h1.setId(jsonItem.getString("id"));
                        h1.setTitle(jsonItem.getString("title"));
                        h1.setContent(jsonItem.getString("content"));
                        h1.setStart_time(jsonItem.getString("start_time"));
                        h1.setEnd_time(jsonItem.getString("end_time"));
                        h1.setTel(jsonItem.getString("tel"));
                        restaurant = jsonItem.getJSONObject("restaurant");

                        if (restaurant != null)
                        {
                            RestaurantModle h2 = new RestaurantModle();
                            h2.setId(restaurant.getString("id"));
                            h2.setLogo(restaurant.getString("logo"));
                            h2.setName(restaurant.getString("name"));
                            h2.setAddress(restaurant.getString("address"));
                            h2.setScore(restaurant.getString("score"));
                            h2.setAverage_price(restaurant.getString("average_price"));
                            j2 = restaurant.getJSONArray("service_list");

                            // An empty service_list is stored as null, not as an empty list, so
                            // readers must check for null.
                            if (j2.length() > 0)
                            {
                                List<ServiceModle> list = new ArrayList<ServiceModle>();

                                for (int fi = 0; fi < j2.length(); fi++)
                                {
                                    JSONObject j21 = j2.getJSONObject(fi);
                                    ServiceModle s1 = new ServiceModle();
                                    s1.setName(j21.getString("name"));
                                    list.add(s1);
                                }

                                h2.setService_list(list);
                            }
                            else
                            {
                                h2.setService_list(null);
                            }

                            j4 = restaurant.getJSONArray("image_list");

                            // Only each image's path is kept. An empty image_list is also stored
                            // as null.
                            if (j4.length() > 0)
                            {
                                List<String> list = new ArrayList<String>();

                                for (int fi = 0; fi < j4.length(); fi++)
                                {
                                    j5 = j4.getJSONObject(fi);
                                    list.add(j5.getString("path"));
                                }
                                h2.setImage_list(list);
                            }
                            else
                            {
                                h2.setImage_list(null);
                            }
                            h1.setRestaurant(h2);
                        } 
                        else
                        {
                            h1.setRestaurant(null);
                        }
                        activity.loadedActivities.add(h1);
                    }
                    activity.refreshAdapter();
                } 
                else
                {
                    if (activity.pageIndex == 1)
                    {
                        activity.listView.setVisibility(View.GONE);
                        activity.titleView.setVisibility(View.VISIBLE);
                    } 
                    else
                    {
                        activity.showToast("没有更多数据了");
                    }
                }
                // Stopped on every path, including the catch, so the spinner never stays on after
                // a reply.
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

    final JoinPlayActivity activity;
}
