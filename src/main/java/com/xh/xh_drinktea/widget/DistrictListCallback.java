/*
 * Builds the district list from a successful response, placing an all-districts entry with an
 * empty id at index 0 ahead of the server's districts, then has the popup display them and load
 * circles for the preselected district.
 */
package com.xh.xh_drinktea.widget;

import com.xh.xh_drinktea.modle.DistrictModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class DistrictListCallback implements ApiCallback {
	final DistrictCirclePopup	popup;

	DistrictListCallback(DistrictCirclePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onResult(int code, String msg) {}

	@Override
	public void onResultWithData(int code, String msg, JSONObject json) {
		try {
			// Any other code changes nothing; a missing key stops before refreshDistricts, so the
			// list is not displayed.
			if (code == 1) {
				JSONArray districtList = json.getJSONArray("returnData");
				popup.districts = new ArrayList<DistrictModle>();
				DistrictModle modle = new DistrictModle();
				// refreshDistricts checks for this empty id to skip the circle request.
				modle.setId("");
				modle.setDistrict_name("所有区域");
				popup.districts.add(modle);
				if (districtList.length() > 0) {
					for (int i = 0; i < districtList.length(); i++) {
						JSONObject dist = districtList.getJSONObject(i);
						modle = new DistrictModle();
						modle.setId(dist.getString("id"));
						modle.setDistrict_name(dist.getString("district_name"));
						popup.districts.add(modle);
					}
				}
				popup.refreshDistricts();
			}
		} catch (Exception e) {}
	}
}
