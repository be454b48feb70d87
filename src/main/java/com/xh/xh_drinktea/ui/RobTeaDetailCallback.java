/*
 * Reads one flash-sale entry from the reply into a new RobTeaModle on activity.rushItem, including
 * its nested merchandise as a TastTeaModle with image paths, then calls activity.bindData() so the
 * screen is drawn from that object. The status-only onResult is ignored. Any JSON error stops
 * parsing silently, leaving rushItem partly filled and bindData() uncalled.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.RobTeaModle;
import com.xh.xh_drinktea.modle.TastTeaModle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 单个抢购详情
 */
class RobTeaDetailCallback implements ApiCallback{
	final RobTeaDetailActivity activity;

	RobTeaDetailCallback(RobTeaDetailActivity robTeaDetailActivity) {
		activity = robTeaDetailActivity;
	}
	
	@Override
	public void onResultWithData(int code, String message, JSONObject json) {
		try {
			if (code == 1) {
				JSONObject robTeaObj = json.getJSONObject("returnData");
				if (robTeaObj != null) {
					// A new object is built each time, so fields from an earlier reply never carry
					// over.
					activity.rushItem = new RobTeaModle();
					activity.rushItem.setId(robTeaObj.getString("id"));
					activity.rushItem.setIs_join(robTeaObj.getString("is_join"));
					activity.rushItem.setMerchandise_id(robTeaObj
							.getString("merchandise_id"));
					activity.rushItem.setMerchandise_type(robTeaObj
							.getString("merchandise_type"));
					activity.rushItem.setPrice(robTeaObj.getString("price"));
					activity.rushItem.setCount(robTeaObj.getString("count"));
					activity.rushItem.setStart_time(robTeaObj
							.getString("start_time"));
					activity.rushItem.setEnd_time(robTeaObj.getString("end_time"));
					// All values, even numeric ones like price and count, are stored as strings.
					activity.rushItem.setCountdown(robTeaObj.getString("countdown"));

					JSONObject teaObj = robTeaObj.getJSONObject("merchandise");
					if (teaObj != null) {
						TastTeaModle tea = new TastTeaModle();
						tea.setId(teaObj.getString("id"));
						tea.setName(teaObj.getString("name"));
						tea.setPrice(teaObj.getString("price"));
						tea.setOriginal_price(teaObj.getString("original_price"));
						tea.setOriginal_place(teaObj.getString("original_place"));
						tea.setDescription(teaObj.getString("description"));
						tea.setUnit(teaObj.getString("unit"));
						tea.setScore(teaObj.getString("score"));
						tea.setComment_count(teaObj.getString("comment_count"));
						tea.setLogo(teaObj.getString("logo"));
						tea.setSales_count(teaObj.getString("sales_count"));
						tea.setType_name(teaObj.getString("type_name"));
						JSONArray imageArr = teaObj.getJSONArray("image_list");
						// An empty image_list is stored as null, not as an empty list, so readers
						// of getImage_list() must handle null.
						if (imageArr.length() > 0) {
							List<String> sliders = new ArrayList<String>();
							for (int k = 0; k < imageArr.length(); k++) {
								JSONObject imageObj = imageArr.getJSONObject(k);
								// Only each image's path string is kept, in reply order.
								sliders.add(imageObj.getString("path"));
							}
							tea.setImage_list(sliders);
						} else {
							tea.setImage_list(null);
						}
						activity.rushItem.setMerchandise(tea);
					} else {
						activity.rushItem.setMerchandise(null);
					}

					// Called last, after every field, the merchandise included, is set.
					activity.bindData();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResult(int code, String message) {
		
	}

}
