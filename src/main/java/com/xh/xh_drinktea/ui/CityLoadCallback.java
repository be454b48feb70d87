/*
 * Turns a city-list reply into CityModle objects and copies their names into activity.cities for
 * the city wheel. It then selects the row whose id equals activity.cityId, or row 0 when that id
 * is empty, and calls activity.onCitySelected(). Everything it builds is stored on
 * ShippingAddresActivity.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.xh.xh_drinktea.modle.CityModle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.client.selview.weelview.adapter.ArrayWheelAdapter;
import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 获取城市
 */
class CityLoadCallback implements ApiCallback {
	final ShippingAddresActivity activity;

	CityLoadCallback(ShippingAddresActivity shippingAddresActivity) {
		activity = shippingAddresActivity;
	}

	@Override
	public void onResult(int code, String message) {
		// The status-only reply is shown as a toast whatever its code.
		activity.showToast(message);
	}

	@Override
	public void onResultWithData(int code, String message, JSONObject json) {
		try {
			if (code == 1) {
				JSONArray cityArr = json.getJSONArray("returnData");

				// A fresh list replaces the previous one, so a reload never appends to earlier
				// results.
				activity.cityList = new ArrayList<CityModle>();
				if (cityArr != null) {
					for (int index = 0; index < cityArr.length(); index++) {
						JSONObject cityObj = cityArr.getJSONObject(index);

						CityModle item = new CityModle();
						item.setId(cityObj.getString("id"));
						item.setCity_name(cityObj.getString("city_name"));

						activity.cityList.add(item);
					}
					
					if (activity.cityList.size() > 0) {
						activity.cities = new String[activity.cityList.size()];
						for (int index = 0; index < activity.cityList
								.size(); index++) {
							activity.cities[index] = activity.cityList.get(
									index).getCity_name();
						}
					} else {
						// An empty reply still gives the adapter one blank row.
						activity.cities = new String[] { "" };
					}

					activity.cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(
									activity.activity, activity.cities));
					if (!TextUtils.isEmpty(activity.cityId)) {
						for (int index = 0; index < activity.cityList.size(); index++) {
							// The scan does not stop at a match, so with repeated ids the last one
							// wins; with no match, setCurrentItem is not called at all.
							if (activity.cityList.get(index).getId().equals(activity.cityId)) {
								activity.cityWheel.setCurrentItem(index);
							}
						}
					} else {
						activity.cityWheel.setCurrentItem(0);
					}
					activity.onCitySelected();
				}

			}
		} catch (Exception e) {

		}
	}

}
