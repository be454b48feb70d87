/*
 * Reads the latest version record from a reply into activity.versionInfo, which
 * DownloadConfirmListener later uses for its download URL. It compares that version number with
 * the installed version code to set activity.hasNewVersion and versionText. Status-only replies
 * are ignored.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.VersionModle;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

/**
 * 获取版本信息
 */
class VersionCheckCallback implements ApiCallback {
	final SettingActivity activity;

	VersionCheckCallback(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onResult(int code, String message) {

	}

	@Override
	public void onResultWithData(int code, String message, JSONObject json) {
		try {
			if (code == 1) {
				JSONObject infoObj = json.getJSONObject("returnData");

				// Assigned before parsing finishes, so a later JSON or number error leaves
				// versionInfo partly filled while hasNewVersion and versionText keep their old
				// values.
				activity.versionInfo = new VersionModle();
				activity.versionInfo.setId(infoObj.getString("id"));
				activity.versionInfo.setVersion_num(infoObj
						.getString("version_num"));
				activity.versionInfo.setDownload_url(infoObj
						.getString("download_url"));
				activity.versionInfo.setFile_name(infoObj
						.getString("file_name"));
				activity.versionInfo.setDescription(infoObj
						.getString("description"));

				// 比较版本号
				if (Integer.parseInt(activity.versionInfo.getVersion_num()) > PhoneUtil.getVersionCode(activity.activity)) {
					// Reached when version_num, read as an integer, is greater than
					// PhoneUtil.getVersionCode: "12" against 10 lands here, while "10" against 10
					// goes to the else branch.
					activity.versionText.setText("有更新");
					activity.hasNewVersion = true;
				} else {
					activity.hasNewVersion = false;
					activity.versionText.setText("当前是最新版本,版本号是"
							+ activity.versionInfo.getVersion_num());
				}

			}
		} catch (Exception e) {

		}
	}
}
