/*
 * Settings screen that checks for a new app version on open and offers a push toggle, password
 * change, logout and links to the profile, feedback and about screens. The version check runs
 * through VersionCheckCallback. Tapping pushNotis shows the update dialog only when hasNewVersion
 * is true and versionInfo is set. The password dialog is inflated on demand, and its submit button
 * is routed back into this onClick, which validates the input before calling
 * requestChangePassword.
 */
package com.xh.xh_drinktea.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.VersionModle;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.togglebutton.ToggleButton;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置/更新界面
 */

public class SettingActivity extends BaseLoadingActivity implements
		OnClickListener {

	TextView versionText;
	private RelativeLayout logoutLayout;
	private ToggleButton toggleButton;
	private EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;

	/**
	 * The update dialog reads its description from here, so it must be non-null before
	 * showUpdateDialog runs.
	 */
	VersionModle versionInfo;

	boolean hasNewVersion = false;

	private String oldPassword, newPassword, confirmPassword;

	/**
	 * Stopped in onDestroy if it was ever set.
	 */
	Intent serviceIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initBaseLayout();
		setContentView(R.layout.activity_setting);

		initViews();

		// Browsing-only users have no account to log out of, so the logout row is hidden for them.
		updateLogoutVisibility();

		// Runs on every open; its result decides whether tapping pushNotis does anything.
		this.checkNewVersion();
	}

	private void initViews() {
		versionText = (TextView) findViewById(R.id.version_text);

		TextView headTitle = (TextView) findViewById(R.id.txt_headview_title);
		headTitle.setText(getString(R.string.set));

		logoutLayout = (RelativeLayout) findViewById(R.id.logout_layout);
		toggleButton = (ToggleButton) findViewById(R.id.on_off_toggleButton);

		logoutLayout.setOnClickListener(this);
		findViewById(R.id.btn_headview_back).setOnClickListener(this);
		findViewById(R.id.pushNotis).setOnClickListener(this);
		findViewById(R.id.person_info).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.change_password).setOnClickListener(this);
		findViewById(R.id.btn_headview_myInfo).setOnClickListener(this);

		// The toggle starts in the state saved in AppSettings; later changes go to
		// SettingSwitchListener.
		if (AppSettings.getToggleIsOpen())
			toggleButton.setToggleOn();
		else
			toggleButton.setToggleOff();

		toggleButton.setOnToggleChanged(new SettingSwitchListener(this));
	}

	private void updateLogoutVisibility() {
		if (AppSettings.isTakeLook()) {
			logoutLayout.setVisibility(View.GONE);
		} else {
			logoutLayout.setVisibility(View.VISIBLE);
		}
	}

	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("检测到新版本");

		builder.setMessage("本次更新内容为:" + versionInfo.getDescription());
		// Download and cancel are handled by listeners that hold this activity.
		builder.setPositiveButton("下载", new DownloadConfirmListener(this))
				.setNegativeButton("取消", new DialogDismissListener(this));

		builder.show();
	}

	/**
	 * 密码修改
	 */
	private void requestChangePassword() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		// Only the old and new passwords are sent; the confirmation is compared on the device
		// alone.
		params.put("old_password", oldPassword);
		params.put("new_password", newPassword);

		new ApiRequest(activity, true, params,
				"http://203.0.113.5/index.php/home/api/update_password/",
				new SettingPasswordCallback(this));
	}

	/**
	 * 检测最新版本
	 */
	public void checkNewVersion() {
		// The version query sends no parameters.
		new ApiRequest(activity, false, null,
				"http://203.0.113.5/index.php/home/api/get_new_version/", new VersionCheckCallback(
						this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_headview_back:
			finish();
			break;
		case R.id.btn_headview_myInfo:
			Intent intent = new Intent(activity, PersonalActivity.class);

			startActivity(intent);
			break;
		case R.id.change_password:

			// Only users with a personal login can change the password; for others the tap does
			// nothing.
			if (!AppSettings.isPersonalLogin())
				break;

			// createDialog must come first, because dialog and dialogView are read right after it.
			createDialog(R.layout.dialog_editpaww);
			dialog.setCanceledOnTouchOutside(false);

			showDialog();

			oldPasswordInput = (EditText) dialogView
					.findViewById(R.id.edit_oldPasw);
			newPasswordInput = (EditText) dialogView
					.findViewById(R.id.edit_newPasw);
			confirmPasswordInput = (EditText) dialogView
					.findViewById(R.id.edit_newAgainPaw);

			// The submit button reports back to this same onClick under btn_addaddress_submit.
			dialogView.findViewById(R.id.btn_addaddress_submit)
					.setOnClickListener(this);

			break;

		case R.id.btn_addaddress_submit:

			oldPassword = oldPasswordInput.getText().toString().trim();
			newPassword = newPasswordInput.getText().toString().trim();
			confirmPassword = confirmPasswordInput.getText().toString().trim();

			// If any field is empty, the tap is ignored without a message.
			if (TextUtils.isEmpty(oldPassword)
					|| TextUtils.isEmpty(newPassword)
					|| TextUtils.isEmpty(confirmPassword)) {
				break;
			}

			// Bounds are inclusive: 6 and 12 characters pass, 5 and 13 are rejected.
			if (newPassword.length() < 6 || newPassword.length() > 12) {
				showToast("密码长度在6到12字符之间");
				break;
			}

			if (TextUtils.equals(newPassword, confirmPassword)) {
				requestChangePassword();
			} else {
				showToast("两次输入密码不一样");
			}

			break;
		case R.id.feedback:

			Intent feedbackIntent = new Intent(activity,
					FeedBackActivity.class);
			startActivity(feedbackIntent);

			break;

		case R.id.person_info:

			Intent aboutIntent = new Intent(activity, AboutASActivity.class);
			startActivity(aboutIntent);

			break;

		case R.id.pushNotis:

			if (hasNewVersion) {
				if (versionInfo != null) {
					showUpdateDialog();
				}
			}

			break;
		case R.id.logout_layout:
			// Logout clears the stored identity and login flags, then opens LoginActivity with the
			// isfinish extra; this activity is not finished here.
			AppSettings.setUserId("");
			AppSettings.setUserAccount("");
			AppSettings.setUserName("");
			AppSettings.setTakeLook(false);
			AppSettings.setPersonalLogin(false);
			AppSettings.setUserName("");
			AppSettings.setUserSex("");
			AppSettings.setUserTelphone("");

			Intent finishIntent = new Intent(activity, LoginActivity.class);

			finishIntent.putExtra("isfinish", RequestCodes.REQUEST_DEFAULT);

			startActivity(finishIntent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		if (serviceIntent != null) {
			stopService(serviceIntent);
		}

	}
}
