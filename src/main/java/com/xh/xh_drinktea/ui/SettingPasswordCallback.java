/*
 * Handles the server reply to a password change on the settings screen by closing its dialog and
 * showing the message.
 */
package com.xh.xh_drinktea.ui;

import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

class SettingPasswordCallback implements ApiCallback {
	final SettingActivity activity;

	SettingPasswordCallback(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onResult(int code, String message) {
		// Runs for every code: it closes the activity's dialog and shows the server message.
		activity.dismissDialog();
		activity.showToast(message);
	}

	/**
	 * A reply that carries data gets no handling here, so its dialog stays open.
	 */
	@Override
	public void onResultWithData(int code, String message, JSONObject json) {

	}
}
