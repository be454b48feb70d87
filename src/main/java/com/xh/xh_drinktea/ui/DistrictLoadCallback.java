/*
 * Builds DistrictModle objects from a district-list reply and copies their names into
 * activity.districts for the district wheel. It moves the wheel to the row whose id equals
 * activity.districtId, or row 0 when that id is empty, and finally calls
 * activity.onDistrictSelected() so that method sees the chosen row. A missing key or malformed
 * entry throws inside the try and stops processing with no message.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.xh.xh_drinktea.modle.DistrictModle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.client.selview.weelview.adapter.ArrayWheelAdapter;
import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 获取地区
 */
class DistrictLoadCallback implements ApiCallback {
	final ShippingAddresActivity activity;

	DistrictLoadCallback(ShippingAddresActivity shippingAddresActivity) {
		activity = shippingAddresActivity;
	}

	@Override
	public void onResult(int code, String message) {
		activity.showToast(message);
	}

	@Override
	public void onResultWithData(int code, String message, JSONObject json) {
		try {
			if (code == 1) {
				JSONArray districtArr = json.getJSONArray("returnData");

				// Replaced on every successful reply rather than appended to.
				activity.districtList = new ArrayList<DistrictModle>();
				if (districtArr != null) {
					for (int index = 0; index < districtArr.length(); index++) {
						JSONObject districtObj = districtArr
								.getJSONObject(index);

						DistrictModle item = new DistrictModle();
						item.setId(districtObj.getString("id"));
						item.setDistrict_name(districtObj
								.getString("district_name"));

						activity.districtList.add(item);
					}
					
					if (activity.districtList.size() > 0) {
						activity.districts = new String[activity.districtList.size()];
						for (int index = 0; index < activity.districtList
								.size(); index++) {
							activity.districts[index] = activity.districtList
									.get(index).getDistrict_name();
						}
					} else {
						// With zero districts the wheel still gets one blank row to show.
						activity.districts = new String[] { "" };
					}

					activity.districtWheel
							.setViewAdapter(new ArrayWheelAdapter<String>(
									activity.activity, activity.districts));
					if (!TextUtils.isEmpty(activity.districtId)) {
						for (int index = 0; index < activity.districtList.size(); index++) {
							// Every row is checked, so duplicate ids leave the wheel on the last
							// match.
							if (activity.districtList.get(index).getId()
									.equals(activity.districtId)) {
								activity.districtWheel.setCurrentItem(index);
							}
						}
					} else {
						activity.districtWheel.setCurrentItem(0);
					}
					activity.onDistrictSelected();
				}

			}
		} catch (Exception e) {

		}
	}

}
