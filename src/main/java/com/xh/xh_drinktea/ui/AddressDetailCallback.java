/*
 * Fills the shipping-address form from a single-address reply: name, phone, street address and a
 * combined region label go into the views, and the three region ids go into activity fields that
 * ProvinceLoadCallback, CityLoadCallback and DistrictLoadCallback later read to preselect their
 * wheels.
 */
package com.xh.xh_drinktea.ui;

import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

class AddressDetailCallback implements ApiCallback {
	final ShippingAddresActivity activity;

	AddressDetailCallback(ShippingAddresActivity shippingAddresActivity) {
		activity = shippingAddresActivity;
	}

	@Override
	public void onResult(int code, String message) {

	}

	@Override
	public void onResultWithData(int code, String message, JSONObject json) {
		if (code == 1) {
			try {
				JSONObject itemObj = json.getJSONObject("returnData");

				activity.nameInput.setText(itemObj.getString("username"));
				activity.phoneInput.setText(itemObj.getString("tel"));
				activity.provinceId = itemObj.getString("province");
				activity.cityId = itemObj.getString("city");
				activity.districtId = itemObj.getString("district");
				// The three names are joined with no separator, e.g. "X", "Y" and "Z" give "XYZ".
				activity.regionText.setText(itemObj
						.getString("province_name")
						+ itemObj.getString("city_name")
						+ itemObj
								.getString("district_name"));
				activity.addressInput
						.setText(itemObj.getString("address"));
			} catch (Exception e) {}
		}
	}
}
