/*
 * Turns a tea-list response into DrinkNiceTeaModle rows, each with an optional nested restaurant
 * carrying service names and image paths, and writes them into the owning fragment. It reads and
 * writes that fragment's page counter, row lists and views directly, so it must be built with the
 * fragment whose request it answers. Any result other than code 1 with a parsable "returnData"
 * array stops the refresh spinner and moves page back by one, never below 1.
 */
package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.xh.xh_drinktea.modle.DrinkNiceTeaModle;
import com.xh.xh_drinktea.modle.RestaurantModle;
import com.xh.xh_drinktea.modle.ServiceModle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 类描述：喝好茶列表回调
 */
class DrinkNiceTeaCallback implements ApiCallback {

	final DrinkNiceTeaFragment fragment;
	DrinkNiceTeaCallback(DrinkNiceTeaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int resultCode, String message) {
		// A result without data counts as a failure: page 3 drops to 2 so the next load-more asks
		// for page 3 again, while page 1 stays 1.
		fragment.page = Math.max(1, fragment.page - 1);
		fragment.refreshLayout.setRefreshing(false);
	}

	/**
	 * On result code 1, parses "returnData" into tea models and appends them to drinkNiceTeas. Any
	 * other code, or any exception, stops the refresh spinner and lowers a later page again.
	 */
	@Override
	public void onResultWithData(int resultCode, String message,
			JSONObject jsonObj) {
		try {
			if (resultCode == 1) {
				// getJSONArray throws when "returnData" is missing or not an array, which lands in
				// the catch block.
				JSONArray array = jsonObj.getJSONArray("returnData");
				if (array.length() > 0) {
					// teas is replaced on each reply, so it holds only this page's rows.
					fragment.teas = new ArrayList<DrinkNiceTeaModle>();
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					DrinkNiceTeaModle modle = null;
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						modle = new DrinkNiceTeaModle();
						// getString throws on any missing key, so one bad row sends the whole page
						// to the catch block before anything is appended.
						modle.setId(object.getString("id"));
						modle.setTitle(object.getString("title"));
						modle.setContent(object.getString("content"));
						modle.setStart_time(object.getString("start_time"));
						modle.setEnd_time(object.getString("end_time"));
						modle.setTel(object.getString("tel"));
						JSONObject restaurant = object.getJSONObject("restaurant");
						if (restaurant != null) {
							// 解析饭店模块
							RestaurantModle resModle = new RestaurantModle();
							resModle.setId(restaurant.getString("id"));
							resModle.setLogo(restaurant.getString("logo"));
							resModle.setName(restaurant.getString("name"));
							resModle.setAddress(restaurant.getString("address"));
							resModle.setScore(restaurant.getString("score"));
							resModle.setAverage_price(restaurant.getString("average_price"));
							// An empty service_list, like an empty image_list below, is stored as
							// null rather than as an empty list.
							JSONArray serviceArray = restaurant.getJSONArray("service_list");
							if (serviceArray.length() > 0) {
								List<ServiceModle> services = new ArrayList<ServiceModle>();
								for (int j = 0; j < serviceArray.length(); j++) {
									JSONObject serviceObj = serviceArray.getJSONObject(j);
									ServiceModle service = new ServiceModle();
									service.setName(serviceObj.getString("name"));
									services.add(service);
								}
								resModle.setService_list(services);
							} else {
								resModle.setService_list(null);
							}
							JSONArray imageArray = restaurant.getJSONArray("image_list");
							if (imageArray.length() > 0) {
								List<String> images = new ArrayList<String>();
								for (int j = 0; j < imageArray.length(); j++) {
									JSONObject imageObj = imageArray.getJSONObject(j);
									// Each image entry is an object, and only its "path" string is
									// kept.
									images.add(imageObj.getString("path"));
								}
								resModle.setImage_list(images);
							} else {
								resModle.setImage_list(null);
							}
							modle.setRestaurant(resModle);
						} else {
							modle.setRestaurant(null);
						}
						fragment.teas.add(modle);
					}
					// Rows are appended only after every row on the page has parsed, so a failure
					// partway leaves drinkNiceTeas as it was.
					for (DrinkNiceTeaModle m : fragment.teas) {
						fragment.drinkNiceTeas.add(m);
					}
					fragment.refreshAdapter();
				} else {
					// Page 1 with no rows swaps the list for the empty view. A later empty page
					// keeps the rows already shown, shows a toast and lowers page again.
					if (fragment.page == 1) {
						fragment.listView.setVisibility(View.GONE);
						fragment.emptyView.setVisibility(View.VISIBLE);
					} else {
						fragment.showToast("没有更多数据了");
						fragment.page--;
					}
				}
				fragment.refreshLayout.setRefreshing(false);
			} else {
				fragment.page = Math.max(1, fragment.page - 1);
				fragment.refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			// Parse errors from any row take this path, with the same page rollback as a failed
			// result.
			fragment.page = Math.max(1, fragment.page - 1);
			fragment.refreshLayout.setRefreshing(false);
		}
	}
}
