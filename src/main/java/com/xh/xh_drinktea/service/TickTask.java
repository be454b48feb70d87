/*
 * Timer task for BackgroundService: each run advances clockMillis by one and posts the new value
 * to tickHandler, so the interval check runs on the handler's thread.
 */
package com.xh.xh_drinktea.service;

import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask {
	final BackgroundService service;
	
	TickTask(BackgroundService service){
		this.service = service;
	}
	@Override
	public void run()
	{ 
		Message msg = new Message(); 
		service.clockMillis++; 
		// The value is boxed as a Long, which NewsCheckHandler unboxes from msg.obj.
		msg.obj = service.clockMillis; 
		service.tickHandler.sendMessage(msg); 
	} 
}
