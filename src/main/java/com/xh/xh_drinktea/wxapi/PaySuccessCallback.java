/*
 * Shows the result of the pay-status check started by WXPayEntryActivity.queryPayStatus, writing
 * it to that activity's status text.
 */
package com.xh.xh_drinktea.wxapi;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class PaySuccessCallback implements ApiCallback {
	
	final WXPayEntryActivity activity;
	
	PaySuccessCallback(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String message) {
		// A code of 1 shows a fixed success text; any other code shows the server's message as it
		// arrives.
		activity.statusText.setText(code == 1 ? "支付成功" : message);
	}

	@Override
	public void onResultWithData(int code, String message, JSONObject result) {
	}

}
