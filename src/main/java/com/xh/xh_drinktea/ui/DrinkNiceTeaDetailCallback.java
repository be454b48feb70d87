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

	/**
	 * On error code 1, builds activityModel from returnData, including the restaurant with its
	 * services and images, then binds it with fillData.
	 */
	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		try {
			if (error == 1) {
				// 成功
				JSONObject ainfo = data.getJSONObject("returnData");
				// The model is replaced before any field is read. A missing key therefore leaves a
				// partly filled model, and fillData is not called.
				activity.activityModel = new DrinkNiceTeaModle();
				// 注入Modle活动数据
				activity.activityModel.setId(ainfo.getString("id"));
				activity.activityModel.setTitle(ainfo.getString("title"));
				activity.activityModel.setContent(ainfo.getString("content"));
				activity.activityModel.setStart_time(ainfo
						.getString("start_time"));
				activity.activityModel.setEnd_time(ainfo.getString("end_time"));
				activity.activityModel.setTel(ainfo.getString("tel"));
				// 注入活动的相关茶楼
				JSONObject rinfo = ainfo.getJSONObject("restaurant");
				if (rinfo != null) {
					RestaurantModle rm = new RestaurantModle();
					rm.setId(rinfo.getString("id"));
					rm.setLogo(rinfo.getString("logo"));
					rm.setName(rinfo.getString("name"));
					rm.setAddress(rinfo.getString("address"));
					rm.setScore(rinfo.getString("score"));
					rm.setAverage_price(rinfo.getString("average_price"));
					// 注入服务数据
					JSONArray sinfo = rinfo.getJSONArray("service_list");
					// An empty service_list is stored as null, not as an empty list, so readers
					// must check for null.
					if (sinfo.length() > 0) {
						List<ServiceModle> slist = new ArrayList<ServiceModle>();
						for (int j = 0; j < sinfo.length(); j++) {
							JSONObject item = sinfo.getJSONObject(j);
							ServiceModle sm = new ServiceModle();
							sm.setName(item.getString("name"));
							slist.add(sm);
						}
						rm.setService_list(slist);
					} else {
						rm.setService_list(null);
					}
					// 注入门店轮播图
					JSONArray minfo = rinfo.getJSONArray("image_list");
					// The same rule applies to image_list: no images means null.
					if (minfo.length() > 0) {
						List<String> mlist = new ArrayList<String>();
						for (int ii = 0; ii < minfo.length(); ii++) {
							JSONObject item = minfo.getJSONObject(ii);
							mlist.add(item.getString("path"));
						}
						rm.setImage_list(mlist);
					} else {
						rm.setImage_list(null);
					}
					// 茶楼数据
					activity.activityModel.setRestaurant(rm);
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
