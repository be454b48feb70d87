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

	/**
	 * On error code 1, fills a new expertModel from returnData and binds it with fillData. A
	 * missing string field throws, and binding is skipped.
	 */
	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		try {
			if (error == 1) {
				// 成功
				JSONObject tinfo = data.getJSONObject("returnData");
				if (tinfo != null) {
					// The previous model is replaced even if a later field read fails.
					activity.expertModel = new ExpertSiadModle();
					// 导入活动数据
					activity.expertModel.setId(tinfo.getString("id"));
					activity.expertModel.setTitle(tinfo.getString("title"));
					activity.expertModel.setInfo(tinfo.getString("info"));
					activity.expertModel.setAddress(tinfo.getString("address"));
					activity.expertModel.setStart_time(tinfo
							.getString("start_time"));
					activity.expertModel.setTel(tinfo.getString("tel"));
					activity.expertModel.setNum(tinfo.getString("num"));
					activity.expertModel.setParticipation(tinfo.getString("participation"));
					activity.expertModel.setContent(tinfo.getString("content"));
					activity.expertModel.setProfessor_name(tinfo.getString("professor_name"));
					activity.expertModel.setProfessor_logo(tinfo.getString("professor_logo"));
					activity.expertModel.setRemark(tinfo.getString("remark"));
					
					// If image_list is absent or JSON null, the image list is never set. If it is
					// present but empty, it is set to null.
					if(!tinfo.isNull("image_list")){
					// 导入活动轮播图
					JSONArray minfo = tinfo.getJSONArray("image_list");
					if (minfo.length() > 0) {
						List<String> mlist = new ArrayList<String>();
						for (int j = 0; j < minfo.length(); j++) {
							JSONObject minfo_item = minfo.getJSONObject(j);
							mlist.add(minfo_item.getString("path"));
						}
						activity.expertModel.setImage_list(mlist);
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
