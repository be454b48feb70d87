/*
 * Closes the dialog whose button was pressed, whichever button it was.
 */
package com.xh.xh_drinktea.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	DialogDismissListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
