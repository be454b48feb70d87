/*
 * Persists the switch's new on/off state through AppSettings.setToggleIsOpen each time the toggle
 * changes.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.togglebutton.OnToggleChangedListener;

/**
 * 保存开关状态
 */
class SettingSwitchListener implements OnToggleChangedListener {
	final SettingActivity activity;

	SettingSwitchListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onToggle(boolean isOpened) {
		// Both branches store the value as received, on or off.
		if (isOpened) {
			AppSettings.setToggleIsOpen(isOpened);
		} else {
			AppSettings.setToggleIsOpen(isOpened);
		}
	}
}
