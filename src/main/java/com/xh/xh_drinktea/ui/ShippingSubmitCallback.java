/*
 * On code 1, returns RequestCodes.RESULT_OK to the calling screen and closes the address screen.
 * Any other code keeps the screen open and shows the message instead.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class ShippingSubmitCallback implements ApiCallback {
	final ShippingAddresActivity activity;

	ShippingSubmitCallback(ShippingAddresActivity shippingAddresActivity) {
		activity = shippingAddresActivity;
	}

	@Override
	public void onResult(int code, String message) {
		if (code == 1) {
			// Must come before finish() for the result to be delivered.
			activity.setResult(RequestCodes.RESULT_OK);
			activity.finish();
		} else {
			activity.showToast(message);
		}
	}

	@Override
	public void onResultWithData(int code, String message, JSONObject json) {

	}
}
