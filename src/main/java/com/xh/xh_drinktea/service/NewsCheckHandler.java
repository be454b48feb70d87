/*
 * Runs on the thread that owns BackgroundService.tickHandler and decides, on each tick, whether
 * enough minutes have passed to fetch messages again.
 */
package com.xh.xh_drinktea.service;

import android.os.Handler;
import android.os.Message;

class NewsCheckHandler extends Handler
{
	final BackgroundService service;
	
	NewsCheckHandler(BackgroundService service){
		this.service = service; 
	}
	@Override
	public void handleMessage(Message msg) {
		long now = (Long) msg.obj;
		// Integer division floors the result. For example, a difference of 660000 gives 11
		// minutes, which exceeds 10 and triggers a reset and a fetch; 599999 gives 9 and does not.
		long interval = (now - service.startMillis) / 1000 / 60;
		if ( interval> service.intervalMinutes)
		{
			service.resetTimes();
			service.loadMessages(15, 1);
		}
}
}
