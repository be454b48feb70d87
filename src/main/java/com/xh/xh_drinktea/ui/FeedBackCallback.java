/*
 * After feedback is submitted, shows the server message; on error code 1 it also closes the
 * activity and adds a thank-you toast. Responses with data are ignored.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class FeedBackCallback implements ApiCallback {
final FeedBackActivity activity;
	
 FeedBackCallback(FeedBackActivity activity){
	 this.activity = activity;
 }

	@Override
	public void onResult(int error, String message) {
		activity.showToast(message);
		if(error == 1){
			activity.finish();
			activity.showToast("感谢您的意见，我们会及时处理");
		}
	}

	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		
	}
}
