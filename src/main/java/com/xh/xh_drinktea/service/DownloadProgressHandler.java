/*
 * Turns ApkDownloadTask's messages into changes to VersionService's notification, which uses id 0.
 * what=0 removes the notification and installs the package. what=1 updates the progress bar, or at
 * 100 turns it into a completion notice and stops the service. what=2 removes the notification,
 * shows a toast and stops the service. Any other code is ignored.
 */
package com.xh.xh_drinktea.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.ui.HomeActivity1;

class DownloadProgressHandler extends Handler {
	final VersionService service;
	
	DownloadProgressHandler(VersionService service){
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int progress;
		switch (msg.what) {
		case 0://下载完毕时，安装下载的apk
			// The progress notification is removed before the installer is launched.
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		case 1://实时更新进度信息
			progress=msg.arg1;
			// Below 100 only the custom view's text and bar change, for example "42%" with the bar
			// at 42 of 100. The same notification object is then reposted.
			if(progress < 100){
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.tv_progress, progress + "%");
				contentView.setProgressBar(R.id.progressbar, 100, progress, false);
				
			}else{
				// At 100 the ongoing flag is replaced so the notice can be dismissed, and the
				// custom view is dropped in favour of a standard title and text. Tapping it opens
				// HomeActivity1 with the extra completed=yes.
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				Intent appIntent = new Intent(service,HomeActivity1.class);
				appIntent.putExtra("completed","yes");
				PendingIntent contentIntent = PendingIntent.getActivity(service, 0,appIntent,PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(service, "下载完成", "文件已下载完毕", contentIntent);
				service.stopSelf();//停掉服务自身
			}
			// Runs after both branches, so every progress or completion change is reposted under
			// id 0.
			service.notificationManager.notify(0, service.notification);
			break;
		case 2://下载失败时，收起通知并告知用户
			service.notificationManager.cancel(0);
			Toast.makeText(service, "下载失败", Toast.LENGTH_SHORT).show();
			service.stopSelf();
			break;
		default:
			break;
		
		}
	}
}
