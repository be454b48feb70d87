/*
 * Downloads and installs an update package. onCreate fixes the save directory and file path before
 * any start command arrives. Each start with a non-null intent reads the URL, resets the progress,
 * posts an ongoing notification with id 0 and starts UpdateThread, which launches ApkDownloadTask.
 * The task reports through progressHandler, which updates the notification and calls installApk
 * when the download finishes. onBind returns null, so this service is only used through start
 * commands.
 */
package com.xh.xh_drinktea.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.ui.HomeActivity1;

import java.io.File;

/**
 * 版本更新service
 * 
 *
 */
public class VersionService extends Service {

	
	/**
	 * Set from the start intent and read by ApkDownloadTask when its thread runs.
	 */
	String downloadUrl = "";
	String saveDirectory; // 文件保存路径（应用自己的目录，onCreate 中设置）
	String apkPath; // 安装包完整路径

	NotificationManager notificationManager;
	Notification notification;
	/**
	 * Written by the download thread and passed to the handler as msg.arg1. lastProgress is raised
	 * by ApkDownloadTask after each update it sends.
	 */
	int progressPercent; // 文件下载完成的百分比
	int lastProgress = 0; 
	//Step2: 新建一个线程用于执行下载任务
	private  Runnable downloadTask = new ApkDownloadTask(this) ;
	
	
	//Step4: 新建一个Handler对象用来接受和下载进度相关的信息
	Handler progressHandler = new DownloadProgressHandler(this);
	private Thread downloadThread;


	//Step3:开启新的线程
	final void startDownload(){
		// Each call creates a new thread over the same ApkDownloadTask instance.
		downloadThread= new Thread(downloadTask);
		downloadThread.start();
	}
	
	//Step5：安装下载的apk安装包
	final void installApk() {
		File apkFile = new File(apkPath);
		// If the file is absent, nothing happens and no installer is opened.
		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because the activity is started from a Service context rather
			// than from an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Builds a file URI from the absolute path; the package MIME type routes the intent to
			// the system installer.
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			startActivity(intent);
		}
	}
	

	
	/**
	 * 创建通知
	 */
	@SuppressWarnings("deprecation")
	private void showDownloadNotification() {
		// 更新通知栏
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.drinktea_logo, "开始下载", when);
		// Ongoing during the download so it cannot be swiped away; DownloadProgressHandler
		// replaces the flag at 100%.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification);
		contentView.setTextViewText(R.id.name, "易喝茶.apk 正在下载...");
		notification.contentView = contentView;
		Intent notificationIntent = new Intent(this, HomeActivity1.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// Id 0 is shared with the handler's notify and cancel calls, so they act on this same
		// notification.
		notificationManager.notify(0, notification);
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The file separator is appended so that apkPath below becomes the private files directory
		// plus UpdateRelease.apk.
		saveDirectory = getFilesDir() + File.separator;
		apkPath = saveDirectory + "UpdateRelease.apk";

	}

	@Override
	public int onStartCommand(Intent param, int flags, int startId) {
		int result;
		// A null intent gets only the default handling, and no download starts.
		if (param == null) {
			result = super.onStartCommand(param, flags, startId);
		} else {
			// The key must match the one the caller puts on the intent; a missing extra leaves the
			// URL null.
			downloadUrl = param.getStringExtra("doawnload");
			progressPercent = 0;

			// The manager must be assigned before showDownloadNotification, which calls notify on
			// it.
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			showDownloadNotification();

			Thread updateThread = new UpdateThread(this);
			updateThread.start();
			result = super.onStartCommand(param, flags, startId);
		}
		return result;
	}
	
}
