/*
 * Handles the server's reply to an avatar upload from ProfileFragment by showing the reply message
 * as a toast, and sets the avatar view to the uploaded bitmap when the upload succeeds.
 */
package com.xh.xh_drinktea.fragment;

import android.graphics.Bitmap;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class AvatarUploadCallback implements ApiCallback {

    final ProfileFragment profile;
	private final Bitmap avatar;

    AvatarUploadCallback(ProfileFragment profile, Bitmap avatar) {
        this.profile = profile;
		this.avatar = avatar;
    }

	@Override
	public void onResult(int result, String message) {
		profile.showToast(message);
		// Only result code 1 replaces the avatar, so the old image stays after a failed upload.
		if (result == 1)
			profile.avatarView.setImageBitmap(avatar);
	}

	@Override
	public void onResultWithData(int result, String message, JSONObject data) {
		profile.showToast(message);
	}
}
