/*
 * After a save, code 1 sets RequestCodes.RESULT_OK and finishes the screen; the server message is
 * shown as a toast in every case.
 */
package com.xh.xh_drinktea.ui;

import org.json.JSONObject;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea_lib.request.ApiCallback;

class ShippingSaveFinishCallback implements ApiCallback {
	final ShippingAddresActivity activity;

	ShippingSaveFinishCallback(ShippingAddresActivity shippingAddresActivity) {
		activity = shippingAddresActivity;
	}

	@Override
	public void onResult(int code, String message) {
		if (code == 1) {
			// The result is set before finish() so the calling screen receives it.
			activity.setResult(RequestCodes.RESULT_OK);
			activity.finish();
		}
		activity.showToast(message);
	}

	@Override
	public void onResultWithData(int code, String message, JSONObject json) {

	}
}
