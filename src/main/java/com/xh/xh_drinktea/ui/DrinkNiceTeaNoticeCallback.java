/*
 * Shows the server message as a toast for every plain result, whatever the error code, and ignores
 * responses that arrive with data.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class DrinkNiceTeaNoticeCallback implements ApiCallback {
final DrinkNiceTeaActivity activity;
	
 DrinkNiceTeaNoticeCallback(DrinkNiceTeaActivity activity){
	 this.activity = activity;
 }
	
	@Override
	public void onResult(int error, String message) {
		activity.showToast(message);
	}
	
	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
			
		}
}
