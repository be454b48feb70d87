/*
 * Fills ProfileFragment's name line and avatar from the user-info reply. Whichever of name and
 * level are non-empty are combined, the logo URL is loaded into the avatar view, and any parsing
 * failure is ignored.
 */
package com.xh.xh_drinktea.fragment;

import android.text.TextUtils;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class UserInfoCallback implements ApiCallback {

    final ProfileFragment profile;

    UserInfoCallback(ProfileFragment profile) {
        this.profile = profile;
    }
    
	@Override
	public void onResult(int result, String message) {
		profile.showToast(message);
	}

	@Override
	public void onResultWithData(int result, String message, JSONObject data) {
		// The result code is not checked. A missing key or null data throws, and the views set so
		// far keep their values; for example, a missing logo leaves the new name but not the new
		// avatar.
		try {
			JSONObject returnData = data.getJSONObject("returnData");
			String name = returnData.getString("name");
			String level = returnData.getString("level");
			// For name "Li" and level "3", the text is "Li 3". If both are empty, the default
			// title is used; if only one is set, it is shown alone.
			if (TextUtils.isEmpty(name)) {
				if (TextUtils.isEmpty(level))
					profile.nameView.setText("茶小乖  0 级品茶师");
				else
					profile.nameView.setText(level + "");
			} else {
				if (TextUtils.isEmpty(level))
					profile.nameView.setText(name + "");
				else
					profile.nameView.setText(name + " " + level + "");
			}
			String logo = returnData.getString("logo");
			// ic_avatar_default is passed as the placeholder image for this load.
			ImageLoaderUtils.displayImage(profile.activity,
					profile.avatarView, logo, R.drawable.ic_avatar_default);
		} catch (Exception e) {
		}
	}
}
