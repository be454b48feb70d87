/*
 * Registration screen. The get-code button checks the phone number and requests an SMS code with a
 * timestamped MD5 signature; RegisterSmsCodeListener starts a resend countdown only when that
 * succeeds. The submit button reads the code and both passwords, checks them in a fixed order, and
 * posts the registration, with RegisterResultListener handling the reply. The countdown uses a
 * Timer that is cancelled when the screen is destroyed.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 注册
 */
public class RegisterActivity extends BaseLoadingActivity implements View.OnClickListener {

	private EditText etPhone;
	private EditText etCode;
	Button getCodeButton;
	private EditText etPassword;
	private EditText etConfirmPassword;

	String phone;
	private String smsCode;
	private String password;
	private String confirmPassword;

	/**
	 * Starting value of the resend countdown. It sits alongside the handler and timer that drive
	 * the countdown.
	 */
	int countdown = 120;
	Handler handler = new RegisterCountdownHandler(this);

	/**
	 * Stays null until the first successful code request, which is why onDestroy checks it.
	 */
	Timer countdownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseLayout();
		setContentView(R.layout.activity_register);
		initViews();
	}

	private void initViews() {
		((TextView)findViewById(R.id.tv_nav_title)).setText(getString(R.string.register_title));
		etPhone = (EditText) findViewById(R.id.et_register_phone);
		etCode = (EditText) findViewById(R.id.et_register_code);
		getCodeButton = (Button) findViewById(R.id.btn_register_get_code);
		etPassword = (EditText) findViewById(R.id.et_register_password);
		etConfirmPassword = (EditText) findViewById(R.id.et_register_confirm_password);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.btn_nav_left).setOnClickListener(this);
		findViewById(R.id.btn_register_submit).setOnClickListener(this);
	}

	/**
	 * 校验输入信息，提交注册
	 */
	private void validateAndSubmit() {
		// The checks run in this order and stop at the first failure, each with its own message:
		// all filled, valid mobile number, password length, passwords match.
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
			showToast("信息不能为空");
			return;
		}
		if(!PhoneUtil.isMobileNumber(phone)) {
			showToast("请输入正确的手机号");
			return;
		}
		// The length is measured after trimming, e.g. "12345" is rejected, while "123456" and a
		// 12-character password pass.
		if(password.length() < 6 || password.length() > 12) {
			showToast("密码长度在6到12字符之间");
			return;
		}
		if(!TextUtils.equals(password, confirmPassword)) {
			showToast("两次输入密码不一致");
			return;
		}
		register();
	}

	private void register() {
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("phoneno", phone);
		mParams.put("code", smsCode);
		mParams.put("password", password);
		new ApiRequest(activity, true, mParams, "http://203.0.113.10/index.php/home/api/register/", new RegisterResultListener(this));
	}

	private void requestSmsCode() {
		long timestamp = System.currentTimeMillis();
		// The timestamp, a fixed key and the phone number are joined with underscores. The
		// lowercase MD5 of that string is sent, together with the same timestamp.
		String signature = String.format("%s_%s_%s", timestamp, "SIGN_KEY_PLACEHOLDER", phone);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("phoneno", phone);
		mParams.put("timestamp", String.valueOf(timestamp));
		mParams.put("signature_code", Md5Utils.md5(signature).toLowerCase());
		new ApiRequest(activity, true, mParams, "http://203.0.113.10/index.php/home/api/get_register_msmcode/", new RegisterSmsCodeListener(this));
	}

	// 开始计时器
	void startCountdown() {
		// The button is disabled before the timer starts.
		getCodeButton.setEnabled(false);
		countdownTimer = new Timer();
		// A delay of 0 makes the first tick run at once, and later ticks run every 1000 ms on the
		// Timer's own thread.
		countdownTimer.schedule(new RegisterCountdownTask(this), 0, 1000);
	}

	@Override
	public void onClick(View v) {
		// The phone number is read on every click, so the get-code and submit paths both use the
		// current text.
		phone = etPhone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_nav_left:
			finish();
			break;
		case R.id.btn_register_get_code:
			if(TextUtils.isEmpty(phone)) {
				showToast("请输入手机号");
				return;
			}
			if(!PhoneUtil.isMobileNumber(phone)) {
				showToast("请输入正确的手机号");
				return;
			}
			requestSmsCode();
			break;
		case R.id.btn_register_submit:
			smsCode = etCode.getText().toString().trim();
			password = etPassword.getText().toString().trim();
			confirmPassword = etConfirmPassword.getText().toString().trim();
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops further ticks once the screen is gone. It is null if no code
		// was ever requested.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

}
