/*
 * Builds a DrinkNiceTeaModle from a successful detail response, with a nested RestaurantModle
 * holding service names and image paths, stores it on the activity and then calls fillData to bind
 * it. Only the data callback does any work. Any exception while reading a field is swallowed, so
 * fillData is skipped.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.DrinkNiceTeaModle;
import com.xh.xh_drinktea.modle.RestaurantModle;
import com.xh.xh_drinktea.modle.ServiceModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DrinkNiceTeaDetailCallback implements ApiCallback {

	final DrinkNiceTeaActivity activity;

	DrinkNiceTeaDetailCallback(DrinkNiceTeaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int error, String message) {
	}

	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		try {
			// Any code other than 1 leaves activityModel as it was and does not call fillData.
			if (error == 1) {
				// 成功
				JSONObject activityInfo = data.getJSONObject("returnData");
				// The new model replaces the old one before any field is read, so a missing key
				// midway leaves this partly filled model on the activity.
				activity.activityModel = new DrinkNiceTeaModle();
				// 注入Modle活动数据
				activity.activityModel.setId(activityInfo.getString("id"));
				activity.activityModel.setTitle(activityInfo.getString("title"));
				activity.activityModel.setContent(activityInfo.getString("content"));
				activity.activityModel.setStart_time(activityInfo
						.getString("start_time"));
				activity.activityModel.setEnd_time(activityInfo.getString("end_time"));
				activity.activityModel.setTel(activityInfo.getString("tel"));
				// 注入活动的相关茶楼
				JSONObject restaurantInfo = activityInfo.getJSONObject("restaurant");
				if (restaurantInfo != null) {
					RestaurantModle restaurantModle = new RestaurantModle();
					restaurantModle.setId(restaurantInfo.getString("id"));
					restaurantModle.setLogo(restaurantInfo.getString("logo"));
					restaurantModle.setName(restaurantInfo.getString("name"));
					restaurantModle.setAddress(restaurantInfo.getString("address"));
					restaurantModle.setScore(restaurantInfo.getString("score"));
					restaurantModle.setAverage_price(restaurantInfo.getString("average_price"));
					// 注入服务数据
					JSONArray serviceArray = restaurantInfo.getJSONArray("service_list");
					// An empty service array is stored as null, not as an empty list, so code
					// reading getService_list sees null when there are no services.
					if (serviceArray.length() > 0) {
						List<ServiceModle> services = new ArrayList<ServiceModle>();
						for (int j = 0; j < serviceArray.length(); j++) {
							JSONObject item = serviceArray.getJSONObject(j);
							ServiceModle service = new ServiceModle();
							service.setName(item.getString("name"));
							services.add(service);
						}
						restaurantModle.setService_list(services);
					} else {
						restaurantModle.setService_list(null);
					}
					// 注入门店轮播图
					JSONArray imageArray = restaurantInfo.getJSONArray("image_list");
					// Each image entry is an object whose path string is collected: two entries
					// give a two-element list, while zero entries store null.
					if (imageArray.length() > 0) {
						List<String> images = new ArrayList<String>();
						for (int j = 0; j < imageArray.length(); j++) {
							JSONObject item = imageArray.getJSONObject(j);
							images.add(item.getString("path"));
						}
						restaurantModle.setImage_list(images);
					} else {
						restaurantModle.setImage_list(null);
					}
					// 茶楼数据
					activity.activityModel.setRestaurant(restaurantModle);
				} else {
					activity.activityModel.setRestaurant(null);
				}

				// 绑定数据
				activity.fillData();
			}
		} catch (Exception e) {
		}
	}
}
