/*
 * Edits or deletes a published activity passed in as the serializable extra "p". onCreate must
 * read the model before findViews, bindListeners and fillFields, in that order, because fillFields
 * writes into the views that findViews locates. The time is picked through a date picker and then
 * a time picker: showPicker takes the chosen date and hands it to the time listener. Save reads
 * the inputs, hasInvalidInput checks them, and submitEdit sends a signed edit request. Delete asks
 * for confirmation in an AlertDialog; deleteActivity sends a signed delete request. The back arrow
 * and the back key open a discard dialog, and a second back key within 1.5 seconds finishes.
 */
package com.xh.xh_drinktea.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.request.ApiRequest;
import com.xh.xh_drinktea_lib.wheelview.DatePickerDialog;
import com.xh.xh_drinktea_lib.wheelview.TimePickerDialog;
import com.xh.xh_drinktea_lib.client.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改我发起的活动
 * 
 */
public class ModifyUserPlayActivity extends BaseActivity implements View.OnClickListener {
	private String title,description, budget, address, tel, count;
	/**
	 * Unlike the other fields, save does not read this from a view; it uses whatever value the
	 * field was last given.
	 */
	String time;
	private EditText titleInput,descriptionInput, budgetInput,  addressInput, telInput, countInput;
	private RatingBar starsBar;
	private Button deleteButton;
	TextView timeText;
	private TextView saveButton;
	private PublishedTeaHouseModle  publishedActivity;
	/**
	 * Time in milliseconds of the last back press that opened the dialog. Starting at 0 means the
	 * first press always opens the dialog.
	 */
	private long lastBackTime = 0;

	void showPicker(String date, boolean isToday) {
		// isToday is passed to TimePickerDialog, and the chosen date is kept in the listener for
		// when a time is picked.
		TimePickerDialog picker = new TimePickerDialog(activity, isToday);
		picker.setListener(new ModifyUserPlayTimeSelectListener(this, date));
		picker.show();
	}

	private void fillFields() {
		titleInput.setText(publishedActivity.getTitle());
		timeText.setText(publishedActivity.getTime());
		time = publishedActivity.getTime();
		countInput.setText(publishedActivity.getCount());
		budgetInput.setText(publishedActivity.getBudget());
		addressInput.setText(publishedActivity.getAddress());
		// Float.parseFloat throws NumberFormatException if stars_level is not numeric, and
		// NullPointerException if it is null.
		starsBar.setRating(Float.parseFloat(publishedActivity.getStars_level()));
		telInput.setText(publishedActivity.getTel());
		descriptionInput.setText(publishedActivity.getDescription());
	}

	private void bindListeners() {
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		((TextView) findViewById(R.id.text_title)).setText(getString(R.string.activity_modify));
		findViewById(R.id.image_back).setOnClickListener(this);
		findViewById(R.id.clickview_time).setOnClickListener(this);
	}
	
	private void findViews() {
		saveButton = (TextView) findViewById(R.id.text_action);
		saveButton.setText(getString(R.string.activity_save));
		saveButton.setVisibility(View.VISIBLE);
		titleInput = (EditText) findViewById(R.id.input_title);
		timeText = (TextView) findViewById(R.id.text_time);
		countInput = (EditText) findViewById(R.id.input_count);
		budgetInput = (EditText) findViewById(R.id.input_budget);
		addressInput = (EditText) findViewById(R.id.input_address);
		starsBar = (RatingBar) findViewById(R.id.bar_stars);
		telInput = (EditText) findViewById(R.id.input_tel);
		descriptionInput = (EditText) findViewById(R.id.input_description);
		deleteButton = (Button) findViewById(R.id.button_delete);
		deleteButton.setVisibility(View.VISIBLE);
	}
	private void showConfirmDialog(){
		// The dialog's confirm and cancel buttons send their clicks back into onClick: confirm
		// finishes without saving, and cancel only dismisses the dialog.
		createDialog(R.layout.alart_dialog);
		showDialog();
		dialogView.findViewById(R.id.text_confirm)
				.setOnClickListener(this);
		dialogView.findViewById(R.id.text_cancel)
				.setOnClickListener(this);
	}
	/**
	 * 显示日期选择器
	 */
	private void showDatePicker() {
		DatePickerDialog picker = new DatePickerDialog(activity);
		picker.setListener(new ModifyUserPlayPickListener(this));
		picker.show();
	}

	/**
	 * Reads the fields that onClick has just filled. Any empty field returns true with no message;
	 * only a phone number that fails isMobileNumber shows a toast.
	 */
	private boolean hasInvalidInput() {
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(time)
				|| TextUtils.isEmpty(count) || TextUtils.isEmpty(budget)
				|| TextUtils.isEmpty(address) || TextUtils.isEmpty(tel)
				|| TextUtils.isEmpty(description)) {
			return true;
		} else {
			if (!PhoneUtil.isMobileNumber(tel)) {
				showToast("请填写正确的手机号");
				return true;
			}
		}

		return false;
	}

	/**
	 * 编辑请求
	 */
	private void submitEdit() {
		// The signature is the MD5 of "timestamp_secret_uid_aid" in lowercase hex. The same
		// timeMillis is sent as "timestamp" so that the two agree.
		long timeMillis = System.currentTimeMillis();
		String signature_code = timeMillis + "_" + "SIGNATURE_SECRET" + "_"
				+ publishedActivity.getUser().getUid() + "_" + publishedActivity.getId();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", publishedActivity.getUser().getUid());
		paramsMap.put("aid", publishedActivity.getId());
		paramsMap.put("timestamp", timeMillis + "");
		paramsMap.put("signature_code", Md5Utils.md5(signature_code)
				.toLowerCase());
		paramsMap.put("title", title);
		paramsMap.put("description", description);
		paramsMap.put("count", count);
		paramsMap.put("time", time);
		paramsMap.put("budget", budget);
		paramsMap.put("tel", tel);
		paramsMap.put("address", address);
		// The rating is sent as a float string; for example, 3.5 stars becomes "3.5".
		paramsMap.put("stars_level", starsBar.getRating() + "");
		new ApiRequest(activity, true, paramsMap,
				"http://203.0.113.10/index.php/home/api/edit_user_activities/",
				new ModifyUserPlayResponseListener(this));

	}

	/**
	 * 删除我的活动
	 */
	final void deleteActivity() {
		// Uses the same signature scheme as submitEdit, but sends only the identifying fields.
		long timeMillis = System.currentTimeMillis();
		String signature_code = timeMillis + "_" + "SIGNATURE_SECRET" + "_"
				+ publishedActivity.getUser().getUid() + "_" + publishedActivity.getId();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", publishedActivity.getUser().getUid());
		paramsMap.put("aid", publishedActivity.getId());
		paramsMap.put("timestamp", timeMillis + "");
		paramsMap.put("signature_code", Md5Utils.md5(signature_code)
				.toLowerCase());
		new ApiRequest(activity, true, paramsMap,
				"http://203.0.113.10/index.php/home/api/del_user_activities/",
				new ModifyUserPlayDeleteListener(this));

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.image_back:
			showConfirmDialog();
			break;
		case R.id.text_action:
			title = titleInput.getText().toString().trim();
			count = countInput.getText().toString().trim();
			budget = budgetInput.getText().toString().trim();
			address = addressInput.getText().toString().trim();
			tel = telInput.getText().toString().trim();
			description = descriptionInput.getText().toString().trim();
			if (!hasInvalidInput()) {
				submitEdit();
			}
			break;
		case R.id.clickview_time:
			showDatePicker();
			break;
		case R.id.text_confirm:
			finish();
			break;
		case R.id.text_cancel:
			dismissDialog();
			break;
		case R.id.button_delete:
			// The dialog's title includes the activity's title. The positive and negative answers
			// go to ModifyUserPlayConfirmListener and ModifyUserPlayCancelListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
			builder.setTitle("删除" + publishedActivity.getTitle() + "活动");
			builder.setMessage("是否删除？");
			builder.setPositiveButton("确定", new ModifyUserPlayConfirmListener(
					this));
			builder.setNegativeButton("取消", new ModifyUserPlayCancelListener(this));
			builder.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fillFields and both request methods dereference this, so the extra must be present.
		publishedActivity = (PublishedTeaHouseModle) getIntent().getSerializableExtra("p");
		initBaseLayout();
		setContentView(R.layout.activity_modify_user_play);
		findViews();
		bindListeners();
		fillFields();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// For example, a press at time t opens the dialog and records t. Another press at t +
			// 1000 ms finishes the activity. A press at t + 2000 ms instead opens the dialog again
			// and records the new time.
			if(System.currentTimeMillis() - lastBackTime > 1500){
				lastBackTime = System.currentTimeMillis();
				showConfirmDialog();
			}else{
				finish();
			}
		}
		// The back key is always consumed; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
