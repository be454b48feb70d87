/*
 * Updates ProfileFragment's unread-message badge from the reply to the new-message-count request.
 */
package com.xh.xh_drinktea.fragment;

import android.text.TextUtils;
import android.view.View;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class MsgCountCallback implements ApiCallback {

    final ProfileFragment profile;

    MsgCountCallback(ProfileFragment profile) {
        this.profile = profile;
    }

	@Override
	public void onResult(int result, String message) {
	}

	@Override
	public void onResultWithData(int result, String message, JSONObject data) {
		try {
			// returnData arrives as a string. "0" hides the badge; any other value, such as "3",
			// is shown as the badge text.
			if (result == 1) {
				String returnData = data.getString("returnData");
				if (TextUtils.equals("0", returnData)) {
					profile.msgBadge.setVisibility(View.GONE);
				} else {
					profile.msgBadge.setVisibility(View.VISIBLE);
					profile.msgBadge.setText(returnData);
				}
			}
		} catch (Exception e) {
		}
	}
}
