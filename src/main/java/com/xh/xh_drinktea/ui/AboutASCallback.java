/*
 * Handles the reply to a request made for AboutASActivity: on state 1 it puts the reply's
 * returnData string into that activity's content text, and other states change nothing.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class AboutASCallback implements ApiCallback {

	final AboutASActivity activity;

	AboutASCallback(AboutASActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int state, String message) {
	}

	@Override
	public void onResultWithData(int state, String message, JSONObject json) {
		if (state == 1) {
			try {
				// A missing returnData key throws here, and the text stays as it was.
				String content = json.getString("returnData");
				activity.contentText.setText(content);
			} catch (Exception e) {
			}
		}
	}
}
