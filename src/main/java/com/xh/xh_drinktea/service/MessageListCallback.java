/*
 * Handles the reply to BackgroundService.loadMessages. On code 1 it takes the first entry of
 * returnData.not_read and copies its id, content, create_time and msg_type into a new
 * NewsReadModle marked as read. It then sets the polling interval to ten minutes and shows the
 * message as a notification. Other codes, an empty array or any JSON error produce no
 * notification.
 */
package com.xh.xh_drinktea.service;

import com.xh.xh_drinktea.modle.NewsReadModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageListCallback implements ApiCallback
{
	final BackgroundService service;
	
	MessageListCallback(BackgroundService service)
	{
		this.service = service;
	}
	
	@Override
	public void onResult(int code, String msg){
	}
	
	@Override
	public void onResultWithData(int code, String msg, JSONObject data){
		if (code == 1){
			try{
				JSONArray messages = data.getJSONObject("returnData").getJSONArray("not_read");
				if (messages.length() > 0){
					// Only index 0 is used, so with several unread entries just the first one the
					// server listed is shown.
					JSONObject message = messages.getJSONObject(0);
					service.latestNews = new NewsReadModle();
					service.latestNews.setId(message.getString("id"));
					service.latestNews.setContent(message.getString("content"));
					service.latestNews.setCreate_time(message.getString("create_time"));
					service.latestNews.setMsg_type(message.getString("msg_type"));
					service.latestNews.setIsread("1");
					
					
					
					// Once a message has been shown, the next fetch waits until more than 10
					// minutes of ticks have passed.
					service.intervalMinutes = 10;
					service.showNotification();
				}
			}
			catch (Exception e) { }
		}
	}
}
