/*
 * Login screen and entry point. If the user is already logged in, it starts HomeActivity1 and
 * binds BackgroundService without building the form. Otherwise it finds the form views, hides them
 * and starts the logo animation, whose listener takes over from there. The login button trims the
 * inputs, attemptLogin validates them and doLogin posts the credentials. The register and
 * forget-password screens return a phone number through onActivityResult. onNewIntent either
 * finishes this activity or resets the form, depending on the isfinish extra. The bound flag
 * tracks the service binding so that it is released once.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.service.BackgroundService;
import com.xh.xh_drinktea.service.NewsProvider;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiRequest;
import com.xh.xh_drinktea_lib.client.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登陆 界面
 * 
 */
public class LoginActivity extends BaseActivity implements
		View.OnClickListener{
	private EditText phoneInput, passwordInput;
	private String phone, password;
	private Animation logoAnimation;
	TextView forgetPasswordView, registerView;
	/**
	 * Started in onResume and stopped in onStop and onDestroy, whenever it is non-null.
	 */
	private AnimationDrawable loadingAnimation;
	ImageView logoView;
	LinearLayout formLayout;
	Animation spareAnimation;
	NewsProvider service;
	/**
	 * Created in onCreate before bindBackgroundService can run, because bindService needs a
	 * non-null connection.
	 */
	private LoginServiceConnection serviceConnection;
	/**
	 * Holds the result of bindService. Every unbindService call is guarded by it and clears it, so
	 * the service is unbound at most once.
	 */
	private boolean bound;

	/**
	 * 初始化界面控件 及相关内容
	 */
	private void initViews() {
		logoView = (ImageView) findViewById(R.id.image_logo);
		phoneInput = (EditText) findViewById(R.id.input_phone);
		passwordInput = (EditText) findViewById(R.id.input_password);
		formLayout = (LinearLayout) findViewById(R.id.form_layout);
		forgetPasswordView = (TextView) findViewById(R.id.text_forget_password);
		registerView = (TextView) findViewById(R.id.text_register);
		// The form and both links start hidden while the logo animation plays.
		formLayout.setVisibility(View.INVISIBLE);
		forgetPasswordView.setVisibility(View.INVISIBLE);
		registerView.setVisibility(View.INVISIBLE);
		registerView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		findViewById(R.id.button_login).setOnClickListener(this);
		findViewById(R.id.text_take_look).setOnClickListener(this);
		// Prefills the phone field with the stored account, so a returning user only types the
		// password.
		phoneInput.setText(AppSettings.getUserAccount());
	}

	private void prepareForm() {
	}

	/**
	 * 启动动画
	 */
	private void startLogoAnimation() {
		logoAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_logo);
		spareAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_logo);
		logoView.startAnimation(logoAnimation);
		logoAnimation.setAnimationListener(new LoginAnimationStartListener(this));
	}

	/**
	 * 校验登陆信息
	 */
	private void attemptLogin() {
		// Both fields must be non-empty, and the phone must also pass PhoneUtil.isMobileNumber,
		// before any network request is made.
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
			if (!PhoneUtil.isMobileNumber(phone)) {
				showToast("请输入正确的手机号");
			} else {
				doLogin();
			}
		} else {
			showToast("信息不能为空");
		}
	}

	/**
	 * 执行登陆操作
	 */
	private void doLogin() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("username", phone);
		paramsMap.put("password", password);
		// The server response is handled by LoginResponseListener.
		new ApiRequest(activity, true, paramsMap, "http://203.0.113.10/index.php/home/api/login/",
				new LoginResponseListener(this));
	}

	/**
	 * 绑定后台服务
	 */
	public void bindBackgroundService() {
		Intent serviceIntent = new Intent(activity, BackgroundService.class);
		// Passes a "time" extra of 1 to the service.
		serviceIntent.putExtra("time", 1);
		// BIND_AUTO_CREATE creates the service if it is not running. bound records whether the
		// binding succeeded.
		bound = bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on the shared request code with an OK result; data is expected to carry a
		// "phone" extra. The password is cleared so the user enters it again.
		if (requestCode == RequestCodes.REQUEST_DEFAULT && resultCode == RequestCodes.RESULT_OK) {
			phoneInput.setText(data.getStringExtra("phone"));
			passwordInput.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login:
			phone = phoneInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			attemptLogin();
			break;
		case R.id.text_take_look:
			// The take-look flag is set before HomeActivity1 starts, because that activity reads
			// it on tab selection and on back.
			AppSettings.setTakeLook(true);
			Intent i = new Intent(activity, HomeActivity1.class);
			startActivity(i);
			break;
		case R.id.text_forget_password:
			startActivityForResult(new Intent(activity,
					ForgetPassWordActivity.class),
					RequestCodes.REQUEST_DEFAULT);
			break;
		case R.id.text_register:
			startActivityForResult(new Intent(activity, RegisterActivity.class),
					RequestCodes.REQUEST_DEFAULT);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_logo);
		serviceConnection = new LoginServiceConnection(this);
		// An auto-login skips initViews, so the form fields stay null; onNewIntent checks for
		// this.
		if (AppSettings.isPersonalLogin()) {
			startActivity(new Intent(activity, HomeActivity1.class));
			// 绑定后台服务
			bindBackgroundService();
		} else {
			initViews();
			prepareForm();
			startLogoAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		if (bound) {
			unbindService(serviceConnection);
			bound = false;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent without isfinish defaults to NONE and finishes this activity. HomeActivity1's
		// second back press sends such an intent, while its take-look back press sends
		// REQUEST_DEFAULT, which keeps this activity open.
		if (intent.getIntExtra("isfinish", RequestCodes.NONE) == RequestCodes.NONE) {
			finish();
		} else {
			// Unbinds only when the user is no longer logged in, so a live login keeps the service
			// connection.
			if (bound && !AppSettings.isPersonalLogin()) {
				unbindService(serviceConnection);
				bound = false;
			}
			if (passwordInput == null) { // 自动登录时表单尚未初始化
				initViews();
				startLogoAnimation();
			} else {
				// When the form already exists, only the password is cleared and the phone stays
				// filled.
				passwordInput.setText("");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loadingAnimation != null) {
			loadingAnimation.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
	}
}
