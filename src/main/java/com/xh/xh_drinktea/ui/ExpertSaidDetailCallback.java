/*
 * Fills a fresh ExpertSiadModle on the activity from a successful detail response, including an
 * optional list of image paths, and then calls fillData to bind it. onResult ignores its call. Any
 * exception while reading a field is swallowed and skips fillData.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.ExpertSiadModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ExpertSaidDetailCallback implements ApiCallback {
	final ExpertSaidActivity activity;

	ExpertSaidDetailCallback(ExpertSaidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int error, String message) {
		
	}

	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		try {
			// Any code other than 1 leaves expertModel and the bound views as they were.
			if (error == 1) {
				// 成功
				JSONObject expertInfo = data.getJSONObject("returnData");
				if (expertInfo != null) {
					// The model is replaced before its fields are read, so a missing key such as
					// remark leaves a partly filled new model and no fillData call.
					activity.expertModel = new ExpertSiadModle();
					// 导入活动数据
					activity.expertModel.setId(expertInfo.getString("id"));
					activity.expertModel.setTitle(expertInfo.getString("title"));
					activity.expertModel.setInfo(expertInfo.getString("info"));
					activity.expertModel.setAddress(expertInfo.getString("address"));
					activity.expertModel.setStart_time(expertInfo
							.getString("start_time"));
					activity.expertModel.setTel(expertInfo.getString("tel"));
					activity.expertModel.setNum(expertInfo.getString("num"));
					activity.expertModel.setParticipation(expertInfo.getString("participation"));
					activity.expertModel.setContent(expertInfo.getString("content"));
					activity.expertModel.setProfessor_name(expertInfo.getString("professor_name"));
					activity.expertModel.setProfessor_logo(expertInfo.getString("professor_logo"));
					activity.expertModel.setRemark(expertInfo.getString("remark"));
					
					// Unlike the other keys, image_list may be absent or JSON null, and then
					// setImage_list is not called at all; an empty array stores null rather than
					// an empty list.
					if(!expertInfo.isNull("image_list")){
					// 导入活动轮播图
					JSONArray imageArray = expertInfo.getJSONArray("image_list");
					if (imageArray.length() > 0) {
						List<String> images = new ArrayList<String>();
						for (int j = 0; j < imageArray.length(); j++) {
							JSONObject imageItem = imageArray.getJSONObject(j);
							images.add(imageItem.getString("path"));
						}
						activity.expertModel.setImage_list(images);
					} else {
						activity.expertModel.setImage_list(null);
					}
					}
					// 数据绑定
					activity.fillData();
				}
			}
		} catch (Exception e) {
		}
	}

}
