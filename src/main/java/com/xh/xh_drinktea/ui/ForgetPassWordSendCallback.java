/*
 * Handles the send-code response: error code 1 starts the resend countdown, and the server message
 * is shown whatever the code. Plain results without data are ignored.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class ForgetPassWordSendCallback implements ApiCallback {
	    final ForgetPassWordActivity activity;

		ForgetPassWordSendCallback(ForgetPassWordActivity activity){
			this.activity = activity;
		}

		@Override
		public void onResult(int error, String message) {
			
		}

		@Override
		public void onResultWithData(int error, String message, JSONObject data) {
			if (error == 1) {
					activity.startCountdown();//验证码已经发送
			}
			activity.showToast(message);//发送验证码信息
		}
 }
