/*
 * Polls the server for unread messages in the background and shows the newest one as a
 * notification. When the AppSettings toggle is on, onCreate records start times and starts a
 * Timer. The Timer's TickTask advances clockMillis and posts it to tickHandler. NewsCheckHandler
 * then compares that value with startMillis and, once more than intervalMinutes have passed,
 * resets the times and calls loadMessages. MessageListCallback stores the first unread message in
 * latestNews and calls showNotification.
 */
package com.xh.xh_drinktea.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.NewsReadModle;
import com.xh.xh_drinktea.ui.HomeActivity1;
import com.xh.xh_drinktea_lib.CRApplication;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class BackgroundService extends Service {
  
    /**
     * Returned from onBind; its getNews returns null, so bound clients receive no message through
     * it.
     */
    private IBinder binder = new NewsBinder(this); 
    private NotificationManager notificationManager; 
    private Notification notification; 
    private Intent intent; 
    private PendingIntent pendingIntent; 
    private String notifyTitle = ""; 
    
	private Timer timer;
    /**
     * Both start at the wall-clock time. clockMillis is then advanced by one per tick instead of
     * being reread from the clock, and startMillis is the reference for the elapsed-minutes check.
     */
    long clockMillis; 
    long startMillis; 
    /**
     * A fetch needs strictly more than this many minutes of ticks. The value is 0 until onBind
     * sets it and becomes 10 after a message is received.
     */
    int intervalMinutes; 
    
    /**
     * A Handler created during field initialisation uses the looper of the thread that builds the
     * service, so ticks from the Timer thread are handled there.
     */
    Handler tickHandler = new NewsCheckHandler(this); 
    NewsReadModle latestNews;

    
   // 启动时间线程
    public void startTimer()
    { 
        timer = new Timer(); 
        // TickTask runs with no delay and a 1 ms period on the Timer's own thread, adding one to
        // clockMillis on each run.
        timer.schedule(new TickTask(this), 0, 1); 
    } 
    
    @Override 
    public IBinder onBind(Intent intent) { 
    		// Falls back to RequestCodes.NONE when the extra is missing. onBind runs after
    		// onCreate, so the timer may already be ticking before this value is set.
    		intervalMinutes = intent.getIntExtra("time", RequestCodes.NONE);
        return binder; 
    } 

    @Override 
    public void onCreate() 
    { 
        super.onCreate(); 
        intent = new Intent(getApplicationContext(), HomeActivity1.class); 
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); // 须在生成 pendingIntent 之前
        // With the toggle off, neither the times nor the timer are set up, so this instance never
        // polls.
        if (AppSettings.getToggleIsOpen()) { 
            resetTimes(); 
            startTimer(); 
        } 
    } 
    
    @Override 
    public void onDestroy() 
    { 
        super.onDestroy(); 
        // timer stays null when the toggle was off during onCreate.
        if (timer != null) { 
            timer.cancel(); 
        } 
    } 
    
    @Override 
    public void unbindService(ServiceConnection conn)
    { 
        super.unbindService(conn); 
        if (timer != null) { 
            timer.cancel(); 
        } 
    } 
    
    

    
    /**
     * Setting both to the current time restarts the elapsed count at zero, so the next fetch waits
     * a full interval.
     */
    final void resetTimes()
    { 
        this.clockMillis = System.currentTimeMillis() ; 
        this.startMillis = System.currentTimeMillis() ; 
    } 
    
    final void showNotification()
    { 
        // Does nothing until MessageListCallback has stored a message.
        if (this.latestNews != null)
        { 
            // The manager and PendingIntent are created once and reused. FLAG_UPDATE_CURRENT with
            // request code R.string.app_name updates the existing PendingIntent in place instead
            // of creating another.
            if (notificationManager == null)
            { 
                notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE); 
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
            } 
            notification = new Notification(R.drawable.drinktea_logo, latestNews.getContent(), System.currentTimeMillis()); 
            
            notification.flags = Notification.FLAG_ONGOING_EVENT; 
            notification.flags = Notification.FLAG_AUTO_CANCEL; 
            
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
    				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A msg_type of exactly "1" gets the system-message title; any other value, including
            // null, gets the merchant-reply title.
            if(TextUtils.equals("1", latestNews.getMsg_type())){
            	notifyTitle = "系统消息";
            }else{
            	notifyTitle = "商家回复";
            }
            notification.setLatestEventInfo(getBaseContext(), notifyTitle, latestNews.getContent(), pendingIntent); 
            // Every call reuses the same id, so a new message replaces the previous notification
            // instead of adding another.
            notificationManager.notify(R.string.app_name, notification); 
        } 
    } 
    
    
    
    final void loadMessages(int count, int page)
    { 
    			long timestamp = System.currentTimeMillis();
    			// The signature input is the timestamp, the key and the user id joined by
    			// underscores. It is then MD5-hashed and lowercased, and the same timestamp value
    			// is sent as its own parameter below.
    			String sign = timestamp + "_" + "YOUR_SIGN_KEY" + "_" + AppSettings.getUserId();
    			
    			Map<String, String> params = new HashMap<String, String>();
    			
    			params.put("uid", AppSettings.getUserId());
    			// Sent as decimal strings; NewsCheckHandler always asks for 15 items of page 1.
    			params.put("page_size", count+"");
    			params.put("page_index", page+"");
    			params.put("timestamp", timestamp+"");
    			params.put("signature_code", Md5Utils.md5(sign).toLowerCase());
    			
    			
    			// The reply is handled by MessageListCallback, which fills latestNews and shows
    			// the notification.
    			new ApiRequest(CRApplication.getAppContext(), false, 
    					params, "http://203.0.113.10/index.php/home/api/get_message_list/", 
    					new MessageListCallback(this));
    			
    			
    			
    } 
}
