/*
 * Personal info screen. On create it requests the user's profile; PersonalInfoResponseListener
 * handles the reply. The save button reads the edited name, gender and phone into package-visible
 * fields and posts them with a timestamp-based signature. PersonalSaveResponseListener reads those
 * same fields to store them locally once the server accepts. Gender is picked from a two-item
 * dialog whose choice is written back to the gender label.
 */
package com.xh.xh_drinktea.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseLoadingActivity implements View.OnClickListener,
		DialogInterface.OnClickListener {

	EditText nameEdit;
	TextView genderView;
	EditText phoneEdit;
	TextView levelView;

	// 提交的资料, 成功后保存到本地; 性别 "0" 男, "1" 女
	String name;
	/**
	 * Filled by saveUserInfo just before the save request and read by
	 * PersonalSaveResponseListener. Before the first save they are null.
	 */
	String gender;
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseLayout();
		setContentView(R.layout.activity_personal);
		initViews();
		// The views must be bound before the load starts, since the profile reply fills them.
		loadUserInfo();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_nav_title)).setText(getString(R.string.personal_center_title));
		TextView saveButton = (TextView) findViewById(R.id.btn_nav_right);
		saveButton.setText(getString(R.string.activity_save));
		saveButton.setOnClickListener(this);
		findViewById(R.id.btn_nav_left).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.personal_name_edit);
		genderView = (TextView) findViewById(R.id.personal_your_sex_txt);
		phoneEdit = (EditText) findViewById(R.id.personal_phone_edit);
		levelView = (TextView) findViewById(R.id.personal_member_level_txt);
		// Tapping the gender row opens the choice dialog, with this activity as its item listener.
		findViewById(R.id.personal_sex_rela).setOnClickListener(this);
	}

	private void loadUserInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/get_userinfo/", new PersonalInfoResponseListener(this));
	}

	private void saveUserInfo() {
		name = nameEdit.getText().toString().trim();
		// Any label text other than "女", including an unset label, is sent as "0".
		gender = "女".equals(genderView.getText().toString()) ? "1" : "0";
		phone = phoneEdit.getText().toString().trim();
		long timestamp = System.currentTimeMillis();
		// The token is built from the request timestamp and the user id joined with underscores.
		// Its MD5 is sent in lowercase as signature_code.
		String token = timestamp + "_" + "" + "_" + AppSettings.getUserId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		// This is the same timestamp that went into the token, so the signature and the timestamp
		// sent with it agree.
		params.put("timestamp", timestamp + "");
		params.put("signature_code", Md5Utils.md5(token).toLowerCase());
		params.put("name", name);
		params.put("email", "");
		params.put("gender", gender);
		params.put("tel", phone);
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/edit_userinfo/", new PersonalSaveResponseListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_left:
			finish();
			break;
		case R.id.btn_nav_right:
			saveUserInfo();
			break;
		case R.id.personal_sex_rela:
			new AlertDialog.Builder(this).setTitle(getString(R.string.personal_center_sex))
					.setItems(new String[] { "男", "女" }, this).show();
			break;
		default:
			break;
		}
	}

	// 选择性别
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the label changes here. The chosen gender is read from the label when the save
		// button is pressed.
		genderView.setText(which == 0 ? "男" : "女");
	}
}
