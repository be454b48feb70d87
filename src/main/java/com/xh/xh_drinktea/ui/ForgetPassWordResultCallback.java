/*
 * Finishes the password reset: on error code 1 it returns the phone number to the caller as a
 * RESULT_OK extra named phone and closes the activity. The server message is shown for any code,
 * and responses with data are ignored.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class ForgetPassWordResultCallback implements ApiCallback {
final ForgetPassWordActivity activity;
	
 ForgetPassWordResultCallback(ForgetPassWordActivity activity){
	 this.activity = activity;
 }

	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		
	}

	@Override
	public void onResult(int error, String message) {
		if(error == 1){
			Intent intent = new Intent();
			intent.putExtra("phone", activity.phone);
			activity.setResult(RequestCodes.RESULT_OK, intent);
			activity.finish();
		}
		activity.showToast(message);
	}
}
