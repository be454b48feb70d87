/*
 * Parses a province-list reply into ProvinceModle objects, shows their names on the province wheel
 * and chooses its starting row. It then sets seven visible rows on all three region wheels and
 * calls activity.onProvinceSelected(). Only a code of 1 is acted on, and any JSON error ends the
 * work silently.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.xh.xh_drinktea.modle.ProvinceModle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.client.selview.weelview.adapter.ArrayWheelAdapter;
import com.xh.xh_drinktea_lib.request.ApiCallback;

class ProvinceLoadCallback implements ApiCallback {
	final ShippingAddresActivity activity;

	ProvinceLoadCallback(ShippingAddresActivity shippingAddresActivity) {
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
				JSONArray provinceArr = json.getJSONArray("returnData");

				activity.provinceList = new ArrayList<ProvinceModle>();
				if (provinceArr != null) {
					for (int index = 0; index < provinceArr.length(); index++) {
						JSONObject provinceObj = provinceArr
								.getJSONObject(index);

						ProvinceModle item = new ProvinceModle();
						item.setId(provinceObj.getString("id"));
						item.setProvince_name(provinceObj
								.getString("province_name"));

						activity.provinceList.add(item);
					}
					
					if (activity.provinceList.size() > 0) {
						activity.provinces = new String[activity.provinceList.size()];
						for (int index = 0; index < activity.provinceList
								.size(); index++) {
							activity.provinces[index] = activity.provinceList.get(
									index).getProvince_name();
						}
					} else {
						// An empty reply leaves the wheel with a single blank row.
						activity.provinces = new String[] { "" };
					}

					activity.provinceWheel
							.setViewAdapter(new ArrayWheelAdapter<String>(
									activity.activity, activity.provinces));
					// 设置可见条目数量
					activity.provinceWheel.setVisibleItems(7);
					// 如果是修改的话
					if (TextUtils.isEmpty(activity.provinceId)) {
						activity.provinceWheel.setCurrentItem(0);
					} else {
						// Unlike the city and district callbacks, the row comes from the id
						// itself, taken as 1-based: provinceId "3" selects row 2. An id that is
						// not a number throws and skips the rest, including onProvinceSelected().
						activity.provinceWheel
								.setCurrentItem(Integer.parseInt(activity.provinceId) - 1);
					}

					// Set here so all three wheels show the same seven rows.
					activity.cityWheel.setVisibleItems(7);
					activity.districtWheel.setVisibleItems(7);
					activity.onProvinceSelected();
				}

			}
		} catch (Exception e) {

		}
	}
}
