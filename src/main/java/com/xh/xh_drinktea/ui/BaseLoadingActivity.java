/*
 * Base activity that initializes ShareSDK on creation and offers a not-logged-in reminder dialog
 * in two forms: one moves to the login screen after one second, the other is closed by its button.
 * It also holds province, city and district fields for subclasses.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的Activity, 集成网络加载页面
 */
public class BaseLoadingActivity extends BaseActivity {

	protected Map<String, String[]> cityMap = new HashMap<>(); // 包含所有的市
	protected Map<String, String[]> districtMap = new HashMap<>(); // 包含所有的区
	protected Map<String, String> idNameMap = new HashMap<>();
	protected String[] provinces; // 包含所有的省
	protected String[] cities; // 包含某省的所有市
	protected String[] districts; // 包含某市的所有区
	protected String selectedProvince = "";
	protected String selectedCity = "";

	/**
	 * 显示提示页面，一秒后跳转到登录页面
	 */
	public void showLoginReminderThenLogin() {
		createDialog(R.layout.dialog_nologin);
		TextView tip = (TextView) dialogView
				.findViewById(R.id.first_tip);
		tip.setText(getString(R.string.remind_content));
		this.showDialog();
		// new Handler() binds to the calling thread's looper, so call this from the UI thread;
		// LoginRedirectRunnable runs after 1000 ms.
		new Handler().postDelayed(new LoginRedirectRunnable(this),
				1000L);
	}

	/**
	 * 显示提示页面，点击后关闭
	 */
	public void showLoginReminder() {
		createDialog(R.layout.dialog_nologin);
		TextView tip = (TextView) dialogView
				.findViewById(R.id.first_tip);
		tip.setText(getString(R.string.remind_content));
		this.showDialog();
		dialogView.findViewById(R.id.btn_retry_testing).setOnClickListener(new DialogCloseClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Placed after super.onCreate, so it runs for every subclass that calls super.
		ShareSDK.initSDK(this);
	}

}
