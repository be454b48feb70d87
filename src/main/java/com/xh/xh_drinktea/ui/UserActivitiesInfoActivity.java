/*
 * Shows one published activity loaded by its id extra, with a modify button only when the uid
 * extra equals the logged-in user id. UserActivitiesLoadCallback is built with this activity and
 * receives the reply. publishedTeaHouse and fillActivityInfo are package-visible, so the callback
 * can set and draw the model. Modifying opens ModifyUserPlayActivity with the loaded model, and an
 * OK from it is passed on to this screen's caller before this screen closes.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UserActivitiesInfoActivity extends BaseLoadingActivity implements
		View.OnClickListener {

	private TextView modifyButton;
	private TextView titleText;
	private TextView timeText;
	private TextView countText;
	private TextView budgetText;
	private TextView addressText;
	private RatingBar ratingBar;
	private TextView telText;
	private TextView descriptionText;

	private String userId;
	private String activityId;

	PublishedTeaHouseModle publishedTeaHouse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityId = getIntent().getStringExtra("id");
		userId = getIntent().getStringExtra("uid");
		initBaseLayout();
		setContentView(R.layout.activity_house_info_layout);
		bindViews();
		setupViews();
		requestActivityInfo();
	}

	private void bindViews() {
		modifyButton = (TextView) findViewById(R.id.tb_text_right);
		titleText = (TextView) findViewById(R.id.activities_info_title);
		timeText = (TextView) findViewById(R.id.activities_info_time);
		countText = (TextView) findViewById(R.id.activities_info_count);
		budgetText = (TextView) findViewById(R.id.activities_info_budget);
		addressText = (TextView) findViewById(R.id.activities_info_address);
		ratingBar = (RatingBar) findViewById(R.id.activities_info_ratingbar);
		telText = (TextView) findViewById(R.id.activities_info_tel);
		descriptionText = (TextView) findViewById(R.id.activities_info_description);
	}

	private void setupViews() {
		// TextUtils.equals treats two nulls as equal, so a missing uid extra also shows the button
		// when no user id is stored.
		if (TextUtils.equals(userId, AppSettings.getUserId())) {
			modifyButton.setVisibility(View.VISIBLE);
			modifyButton.setText(getResources().getString(
					R.string.change_information));
			modifyButton.setOnClickListener(this);
		}
		findViewById(R.id.tb_btn_back).setOnClickListener(this);
		TextView headTitle = (TextView) findViewById(R.id.tb_text);
		headTitle.setText(getResources().getString(R.string.activity_detail));
	}

	/**
	 * Must run only after publishedTeaHouse is set. Count and budget get 人 and 元/人 suffixes, so 5
	 * and 50 show as 5人 and 50元/人. Stars_level is parsed with Float.parseFloat, which throws on
	 * null or non-numeric text.
	 */
	final void fillActivityInfo() {
		titleText.setText(publishedTeaHouse.getTitle());
		timeText.setText(publishedTeaHouse.getTime());
		countText.setText(publishedTeaHouse.getCount() + "人");
		budgetText.setText(publishedTeaHouse.getBudget() + "元/人");
		addressText.setText(publishedTeaHouse.getAddress());
		ratingBar.setRating(Float.parseFloat(publishedTeaHouse
				.getStars_level()));
		telText.setText(publishedTeaHouse.getTel());
		descriptionText.setText(publishedTeaHouse.getDescription());
	}

	/**
	 * Sends only aid, with no uid or signature.
	 */
	private void requestActivityInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("aid", activityId);
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/get_user_activities/",
				new UserActivitiesLoadCallback(this));
	}

	/**
	 * An OK from the modify screen is forwarded as this screen's own result, and then this screen
	 * finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RequestCodes.REQUEST_DEFAULT
				&& resultCode == RequestCodes.RESULT_OK) {
			setResult(RequestCodes.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_btn_back:
			finish();
			break;
		case R.id.tb_text_right:
			// The modify button does nothing until the details have loaded.
			if (publishedTeaHouse != null) {
				Intent intent = new Intent(activity,
						ModifyUserPlayActivity.class);
				// The model travels as extra p, so PublishedTeaHouseModle must be Serializable or
				// Parcelable for this putExtra to compile.
				intent.putExtra("p", publishedTeaHouse);
				startActivityForResult(intent, RequestCodes.REQUEST_DEFAULT);
			}
			break;
		}
	}
}
