/*
 * Provides a form that publishes a tea play. The header's right button reads and trims the text
 * fields. It is blocked by AppSettings.isTakeLook(), validated by hasInvalidInput, then submitted
 * to release_user_activities with PublishCallback receiving the reply. The time field is never
 * read from a view: it is set in the package-visible time field through TimeSelectCallback.
 * Tapping the time row opens the date picker. The input views are package-visible so the callbacks
 * can clear them or show the chosen time.
 */
package com.xh.xh_drinktea.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiRequest;
import com.xh.xh_drinktea_lib.wheelview.DatePickerDialog;
import com.xh.xh_drinktea_lib.wheelview.TimePickerDialog;

import java.util.HashMap;
import java.util.Map;

public class PublishPlayFragment extends BaseFragment implements
		View.OnClickListener {
	EditText titleInput;
	TextView timeView;
	EditText countInput;
	EditText budgetInput;
	EditText addressInput;
	RatingBar ratingBar;
	EditText descriptionInput;

	private TextView publishBtn;
	private EditText phoneInput;

	private String title;
	/**
	 * Package-visible because TimeSelectCallback writes it. It stays null until a time is chosen,
	 * and validation treats that as empty.
	 */
	String time;
	private String count;
	private String budget;
	private String address;
	private String phone;
	private String description;

	/**
	 * firstLevel is stored in the callback and joined with the second selection to form the time
	 * value.
	 */
	final void showTimePicker(String firstLevel, final boolean isDateSelected) {
		TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
				isDateSelected);
		timePickerDialog.setListener(new TimeSelectCallback(this, firstLevel));
		timePickerDialog.show();
	}

	/**
	 * Must run after findViews, because publishBtn is assigned there.
	 */
	private void bindListeners() {
		publishBtn.setOnClickListener(this);
		((TextView) findView(R.id.id_header_title)).setText(getString(R.string.published_play));
		findView(R.id.id_header_back).setVisibility(View.GONE);
		findView(R.id.activity_publish_play_time_layout).setOnClickListener(this);
	}

	private void findViews() {
		publishBtn = (TextView) findView(R.id.id_header_rightcontent);
		publishBtn.setText(getString(R.string.commit));
		publishBtn.setVisibility(View.VISIBLE);
		titleInput = (EditText) findView(R.id.activity_publish_play_title_tv);
		timeView = (TextView) findView(R.id.activity_publish_play_time_tv);
		countInput = (EditText) findView(R.id.activity_publish_play_count_edtv);
		budgetInput = (EditText) findView(R.id.activity_publish_play_budget_edtv);
		addressInput = (EditText) findView(R.id.activity_publish_play_address_tv);
		ratingBar = (RatingBar) findView(R.id.activity_publish_play_ratingbar);
		phoneInput = (EditText) findView(R.id.activity_publish_play_phone_tv);
		descriptionInput = (EditText) findView(R.id.activity_publish_play_description_edtv);
	}

	private void showDatePicker() {
		DatePickerDialog dateDialog = new DatePickerDialog(activity);
		dateDialog.setListener(new DateSelectCallback(this));
		dateDialog.show();
	}

	// Returns true when a field is empty or the phone number is invalid.
	private boolean hasInvalidInput() {
		// Starts as true, so any empty field returns true with no message. Only a filled form with
		// a bad phone, for example "123", shows the phone toast.
		boolean invalid = true;
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(time)
				&& !TextUtils.isEmpty(count) && !TextUtils.isEmpty(budget)
				&& !TextUtils.isEmpty(address) && !TextUtils.isEmpty(phone)
				&& !TextUtils.isEmpty(description)) {
			if (!PhoneUtil.isMobileNumber(phone)) {
				showToast("请填写正确的手机号");
			} else {
				invalid = false;
			}
		}
		return invalid;
	}

	private void submitPlay() {
		Map<String, String> params = new HashMap<String, String>();
		long timestamp = System.currentTimeMillis();
		String token = timestamp + "_" + "" + "_" + AppSettings.getUserId();
		params.put("uid", AppSettings.getUserId());
		params.put("timestamp", timestamp + "");
		params.put("signature_code", Md5Utils.md5(token).toLowerCase());
		params.put("title", title);
		params.put("description", description);
		params.put("count", count);
		params.put("time", time);
		params.put("budget", budget);
		params.put("tel", phone);
		params.put("address", address);
		// getRating returns a float, so 3.5 stars is sent as "3.5" and no rating as "0.0".
		params.put("stars_level", ratingBar.getRating() + "");
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/release_user_activities/", new PublishCallback(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findViews();
		bindListeners();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_header_rightcontent:
			// When AppSettings.isTakeLook() is true, the user is sent to the login reminder
			// instead and nothing is read or sent.
			if (AppSettings.isTakeLook()) {
				showLoginReminderThenLogin();
				break;
			}
			// Trimming makes whitespace-only input count as empty in hasInvalidInput.
			title = titleInput.getText().toString().trim();
			count = countInput.getText().toString().trim();
			budget = budgetInput.getText().toString().trim();
			address = addressInput.getText().toString().trim();
			phone = phoneInput.getText().toString().trim();
			description = descriptionInput.getText().toString().trim();
			if (!hasInvalidInput())
				submitPlay();
			break;
		case R.id.activity_publish_play_time_layout:
			// Opens the date picker; the time is filled in later through the picker callbacks.
			showDatePicker();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_publish_play, container,
				false);
	}
}
