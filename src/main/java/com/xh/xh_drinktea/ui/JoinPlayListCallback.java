/*
 * Parses the server's list of joined tea gatherings for JoinPlayActivity. Each item becomes a
 * DrinkNiceTeaModle with a nested RestaurantModle, which carries the restaurant's service names
 * and image paths. A non-empty page replaces activity.loadedActivities and is handed to
 * refreshAdapter. On an empty page, activity.pageIndex decides between showing the empty text and
 * showing a toast. Every branch, including a parse exception, ends by stopping
 * activity.refreshLayout's spinner.
 */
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
     * the list and the empty text.
     */
    JoinPlayListCallback(JoinPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message)
    {
        // Ignored.
    }

    /**
     * Only code 1 is parsed. Any other code, or a missing key or wrong type, stops the
     * refresh spinner without calling refreshAdapter().
     */
    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData)
    {
        JSONArray jsonArray;
        JSONObject jsonItem;
        JSONObject restaurant;
        JSONArray serviceArray;
        JSONArray imageArray;
        JSONObject imageItem;

        try
        {
            if (code == 1)
            {
                jsonArray = jsonData.getJSONArray("returnData");

                // An empty page has two meanings: no data at all (page 1, show the empty text) or
                // the end of paging (later pages, toast only, list kept).
                if (jsonArray.length() > 0)
                {
                    // This list holds only the current reply's items, not those of earlier pages.
                    activity.loadedActivities = new ArrayList<DrinkNiceTeaModle>();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        // Item fields map one to one onto DrinkNiceTeaModle setters; a missing key
                        // throws and abandons the rest of the page.
                        jsonItem = jsonArray.getJSONObject(i);
                        DrinkNiceTeaModle drinkNiceTea = new DrinkNiceTeaModle();
                        drinkNiceTea.setId(jsonItem.getString("id"));
                        drinkNiceTea.setTitle(jsonItem.getString("title"));
                        drinkNiceTea.setContent(jsonItem.getString("content"));
                        drinkNiceTea.setStart_time(jsonItem.getString("start_time"));
                        drinkNiceTea.setEnd_time(jsonItem.getString("end_time"));
                        drinkNiceTea.setTel(jsonItem.getString("tel"));
                        restaurant = jsonItem.getJSONObject("restaurant");

                        if (restaurant != null)
                        {
                            // The nested restaurant object is copied field by field into
                            // RestaurantModle, and its two arrays are then handled separately.
                            RestaurantModle restaurantModle = new RestaurantModle();
                            restaurantModle.setId(restaurant.getString("id"));
                            restaurantModle.setLogo(restaurant.getString("logo"));
                            restaurantModle.setName(restaurant.getString("name"));
                            restaurantModle.setAddress(restaurant.getString("address"));
                            restaurantModle.setScore(restaurant.getString("score"));
                            restaurantModle.setAverage_price(restaurant.getString("average_price"));
                            serviceArray = restaurant.getJSONArray("service_list");

                            // An empty service_list is stored as null, not as an empty list, so
                            // readers of getService_list must allow null. For example, [] gives
                            // null and [{"name":"A"}] gives a one-element list.
                            if (serviceArray.length() > 0)
                            {
                                List<ServiceModle> list = new ArrayList<ServiceModle>();

                                for (int fi = 0; fi < serviceArray.length(); fi++)
                                {
                                    JSONObject serviceItem = serviceArray.getJSONObject(fi);
                                    ServiceModle service = new ServiceModle();
                                    service.setName(serviceItem.getString("name"));
                                    list.add(service);
                                }

                                restaurantModle.setService_list(list);
                            }
                            else
                            {
                                restaurantModle.setService_list(null);
                            }

                            // image_list items are objects, and only their path string is kept; an
                            // empty array again becomes null.
                            imageArray = restaurant.getJSONArray("image_list");

                            if (imageArray.length() > 0)
                            {
                                List<String> list = new ArrayList<String>();

                                for (int fi = 0; fi < imageArray.length(); fi++)
                                {
                                    imageItem = imageArray.getJSONObject(fi);
                                    list.add(imageItem.getString("path"));
                                }
                                restaurantModle.setImage_list(list);
                            }
                            else
                            {
                                restaurantModle.setImage_list(null);
                            }
                            drinkNiceTea.setRestaurant(restaurantModle);
                        } 
                        else
                        {
                            drinkNiceTea.setRestaurant(null);
                        }
                        activity.loadedActivities.add(drinkNiceTea);
                    }
                    activity.refreshAdapter();
                } 
                else
                {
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
                // The spinner is stopped after both the filled and the empty case, so a code-1
                // reply never leaves the pull-to-refresh spinning.
                activity.refreshLayout.setRefreshing(false);
            } 
            else
            {
                // A code other than 1 leaves the list and views untouched and shows no message.
                activity.refreshLayout.setRefreshing(false);
            }
        } catch (Exception e)
        {
            // After a parse failure part way through, loadedActivities keeps the items built
            // before the failure, but refreshAdapter is not called for them.
            activity.refreshLayout.setRefreshing(false);
        }
    }

    final JoinPlayActivity activity;
}
