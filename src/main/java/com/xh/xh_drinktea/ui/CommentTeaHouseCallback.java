/*
 * Reports the result of submitting a comment: onResult closes the activity on error code 1 and
 * shows the server message for any code, while onResultWithData only shows the message.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class CommentTeaHouseCallback implements ApiCallback {
final CommentTeaHouseActivity activity;
	
 CommentTeaHouseCallback(CommentTeaHouseActivity activity){
	 this.activity = activity;
 }
	
	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		activity.showToast(message);
	}

	@Override
	public void onResult(int error, String message) {
		if(error == 1){
			activity.finish();
		}
		activity.showToast(message);
	}
}
