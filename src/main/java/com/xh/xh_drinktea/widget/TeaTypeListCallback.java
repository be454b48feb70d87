/*
 * Converts a successful tea-type response into a list headed by an all-tea entry with an empty id,
 * then has the popup bind it to its list.
 */
package com.xh.xh_drinktea.widget;

import com.xh.xh_drinktea.modle.TeaTypeModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TeaTypeListCallback implements ApiCallback {
	final TeaTypePopup	owner;

	TeaTypeListCallback(TeaTypePopup teaTypePopup) {
		owner = teaTypePopup;
	}

	@Override
	public void onResult(int code, String msg) {
	}

	@Override
	public void onResultWithData(int code, String msg, JSONObject json) {
		try {
			if (code == 1) {
				JSONArray returnData = json.getJSONArray("returnData");
				owner.teaTypes = new ArrayList<TeaTypeModle>();
				TeaTypeModle modle = new TeaTypeModle();
				modle.setId("");
				modle.setName("全部茶类");
				owner.teaTypes.add(modle);
				// bindAdapter runs only when the server returns at least one type; an empty array
				// leaves the list with no adapter and no click listener.
				if (returnData.length() > 0) {
					for (int i = 0; i < returnData.length(); i++) {
						JSONObject teaType = returnData.getJSONObject(i);
						modle = new TeaTypeModle();
						modle.setId(teaType.getString("id"));
						modle.setName(teaType.getString("name"));
						owner.teaTypes.add(modle);
					}
					owner.bindAdapter();
				}
			}
		} catch (Exception e) {}
	}
}
