/*
 * Each timer tick posts the current countdownSeconds to the activity's handler and then decrements
 * it; the tick that posts 0 tells the handler to stop.
 */
package com.xh.xh_drinktea.ui;

import android.os.Message;

import java.util.TimerTask;

class ForgetPassWordCountdownTask extends TimerTask {
	final ForgetPassWordActivity activity;
	
	 ForgetPassWordCountdownTask(ForgetPassWordActivity activity){
		 this.activity = activity;
	 }
	
	@Override
	public void run() {
		 Message msg = new Message();
		 msg.what = activity.countdownSeconds--;
		 activity.handler.sendMessage(msg); 
	}
}
