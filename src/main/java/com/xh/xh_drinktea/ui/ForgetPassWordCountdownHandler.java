/*
 * Applies countdown ticks to the get-code button on the UI thread. A tick of zero restores and
 * re-enables the button, cancels the timer and resets the count to 120; any other tick greys the
 * button and shows the seconds left.
 */
package com.xh.xh_drinktea.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.xh.xh_drinktea.R;

class ForgetPassWordCountdownHandler extends Handler {
final ForgetPassWordActivity activity;

 ForgetPassWordCountdownHandler(ForgetPassWordActivity activity){
	 this.activity = activity;
 }
	
	@Override
    public void handleMessage(Message msg) {   
         if(msg.what == 0){
			 activity.btnGetCode.setText(R.string.retrieve_code);
			 activity.btnGetCode.setTextColor(activity.getResources().getColor(R.color.mm_title_blue_color));
			 activity.btnGetCode.setEnabled(true);
			 activity.countdownTimer.cancel();
			 activity.countdownSeconds = 120;
		 }else{
			 activity.btnGetCode.setText(activity.countdownSeconds + "秒");
			 activity.btnGetCode.setTextColor(Color.GRAY);
		 }
    } 
}
