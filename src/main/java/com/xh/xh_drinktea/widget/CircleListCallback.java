/*
 * Turns a circle-list response into a new list of circle models on the popup and asks the popup to
 * display them.
 */
package com.xh.xh_drinktea.widget;

import com.xh.xh_drinktea.modle.CircleModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CircleListCallback implements ApiCallback {
	final DistrictCirclePopup	popup;

	CircleListCallback(DistrictCirclePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onResult(int code, String msg) {}

	@Override
	public void onResultWithData(int code, String msg, JSONObject json) {
		try {
			// Any other code changes nothing; a missing key ends processing before showCircles, so
			// nothing new is displayed.
			if (code == 1) {
				JSONArray circleList = json.getJSONArray("returnData");
				popup.circles = new ArrayList<CircleModle>();
				if (circleList.length() > 0) {
					for (int i = 0; i < circleList.length(); i++) {
						JSONObject circle = circleList.getJSONObject(i);
						CircleModle modle = new CircleModle();
						modle.setId(circle.getString("description"));
						modle.setName(circle.getString("name"));
						popup.circles.add(modle);
					}
				}
				// Also runs for an empty array, so a district with no circles replaces the
				// previously shown circles with an empty list.
				popup.showCircles();
			}
		} catch (Exception e) {}
	}
}
