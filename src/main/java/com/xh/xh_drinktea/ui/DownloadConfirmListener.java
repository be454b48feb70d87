/*
 * Closes the dialog, then either shows an error toast when activity.versionInfo has an empty
 * download URL, or starts VersionService with that URL; versionInfo is the object
 * VersionCheckCallback fills.
 */
package com.xh.xh_drinktea.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.xh.xh_drinktea.service.VersionService;

/**
 * 下载更新程序
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	DownloadConfirmListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 开启服务
		dialog.dismiss();
		if (TextUtils
				.isEmpty(activity.versionInfo.getDownload_url())) {
			activity.showToast("下载连接出错");
		} else {
			activity.serviceIntent = new Intent(activity.activity,
					VersionService.class);
			// The extra must be read back under this exact key spelling.
			activity.serviceIntent.putExtra("doawnload",
					activity.versionInfo.getDownload_url());
			activity.startService(activity.serviceIntent);
		}
	}
}
