/*
 * Shows the flash-sale rule text from returnData.rule_description in activity.infoText when the
 * code is 1. Other codes, status-only replies and parse errors leave the text unchanged.
 */
package com.xh.xh_drinktea.ui;

import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

class RobTeaRuleCallback implements ApiCallback {
	final RobTeaDetailActivity activity;

	RobTeaRuleCallback(RobTeaDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onResultWithData(int code, String message, JSONObject json) {
		if (code == 1) {
			try {
				JSONObject infoObj = json.getJSONObject("returnData");
				activity.infoText.setText(infoObj.getString("rule_description"));
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResult(int code, String message) {

	}
}
