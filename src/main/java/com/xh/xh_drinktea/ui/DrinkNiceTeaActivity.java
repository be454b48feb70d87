/*
 * Shows the details of one tea event, named by the "id" intent extra, and lets the user dial the
 * event's phone number. onCreate stores the id, binds the views and sends a detail request whose
 * response goes to a DrinkNiceTeaDetailCallback built with this activity. fillData copies
 * activityModel into the views. activityModel stays null until something assigns it, and until
 * then both fillData and the dial button do nothing. Tapping the dial button also sends a signed
 * join request for the same event and the current user.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.DrinkNiceTeaModle;
import com.xh.xh_drinktea.modle.ServiceModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.FlowLayout;
import com.xh.xh_drinktea_lib.client.selview.RoundImageView;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class DrinkNiceTeaActivity extends BaseLoadingActivity implements View.OnClickListener {
	
	private TextView tvTitle;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private TextView tvPrice;
	private TextView tvAddress;
	private RatingBar ratingBar;
	private TextView tvTel;
	private FlowLayout serviceContainer;
	private TextView tvContent;
	private RoundImageView ivLogo;
	private TextView tvName;
	
	/**
	 * Package-visible so code outside this class can supply the loaded event; null until then, and
	 * fillData and the dial handler return early while it is null.
	 */
	DrinkNiceTeaModle activityModel; 
	/**
	 * Sent as "aid" by both requestActivityInfo and joinActivity, so it must be read from the
	 * intent before either request is built.
	 */
	private String activityId;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityId = getIntent().getStringExtra("id");
		initBaseLayout();
		setContentView(R.layout.activity_drink_nice_tea);
		// The lookups in initViews and initTitleBar need setContentView to have run, and the
		// request goes last so every view is bound before a response can fill it.
		initViews();
		initTitleBar();
		requestActivityInfo();
	}
	
	private void initTitleBar() {
		((TextView)findViewById(R.id.tv_nav_title)).setText(getResources().getString(R.string.drink_nice_tea));
		findViewById(R.id.btn_nav_left).setOnClickListener(this);
		// Both the back button and the dial button go to onClick, which tells them apart by view
		// id.
		findViewById(R.id.btn_drink_nice_tea_call_number).setOnClickListener(this);
	}
	
	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_drink_nice_tea_title);
		tvStartTime = (TextView) findViewById(R.id.tv_drink_nice_tea_start_time);
		tvEndTime = (TextView) findViewById(R.id.tv_drink_nice_tea_end_time);
		tvPrice = (TextView) findViewById(R.id.tv_drink_nice_tea_price);
		tvAddress = (TextView) findViewById(R.id.tv_drink_nice_tea_address);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		tvTel = (TextView) findViewById(R.id.tv_drink_nice_tea_tel);
		serviceContainer = (FlowLayout) findViewById(R.id.fl_drink_nice_tea_service_container);
		tvContent = (TextView) findViewById(R.id.tv_drink_nice_tea_content);
		ivLogo = (RoundImageView) findViewById(R.id.iv_drink_nice_tea_logo);
		tvName = (TextView) findViewById(R.id.tv_drink_nice_tea_name);
	}
	
	/**
	 * The title, times, phone and content come straight from the event, while price, address,
	 * score, logo, name and services come from its nested restaurant object. The price gets a
	 * per-person unit appended after the number.
	 */
	final void fillData() {
		if(activityModel == null) return;
		tvTitle.setText(activityModel.getTitle());
		tvStartTime.setText(activityModel.getStart_time());
		tvEndTime.setText(activityModel.getEnd_time());
		tvPrice.setText(activityModel.getRestaurant().getAverage_price() + "元/人");
		tvAddress.setText(activityModel.getRestaurant().getAddress());
		// The score arrives as a string and is parsed here, so a score of "4.5" sets the rating to
		// 4.5.
		ratingBar.setRating(Float.parseFloat(activityModel.getRestaurant().getScore()));
		tvTel.setText(activityModel.getTel());
		tvContent.setText(activityModel.getContent());
		ImageLoaderUtils.displayImage(activity, ivLogo, activityModel.getRestaurant().getLogo(), R.drawable.ioc_default_logo);
		tvName.setText(activityModel.getRestaurant().getName());
		// The service container is only made visible when the list has at least one entry; for a
		// null or empty list its visibility is left as the layout declares it.
		if (activityModel.getRestaurant().getService_list() != null && activityModel.getRestaurant().getService_list().size() > 0) {
			serviceContainer.setVisibility(View.VISIBLE);
			for (ServiceModle item : activityModel.getRestaurant().getService_list()) {
				// Each service gets its own inflated row showing the service name with the
				// abbreviation view hidden, and the row is then appended to the flow layout.
				View field = LayoutInflater.from(activity).inflate(R.layout.layout_service, null);
				((TextView)field.findViewById(R.id.tv_service_text)).setText(item.getName());
				((TextView)field.findViewById(R.id.tv_service_abbreviation)).setVisibility(View.GONE);
				serviceContainer.addView(field);
			}
		}
		
	}
	
	
	/**
	 * 拨打电话后通知服务器参与活动，请求带时间戳签名
	 */
	private void joinActivity() {
		// The signature is the lowercased MD5 of timestamp, fixed key, user id and event id joined
		// by underscores. For example, timestamp T, user 42 and event 7 hash "T_<key>_42_7". The
		// same timestamp is also sent as its own parameter.
		long timestamp = System.currentTimeMillis();
		String signature = String.format("%s_%s_%s_%s", timestamp, "SIGN_KEY_PLACEHOLDER", AppSettings.getUserId(), activityId);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("uid", AppSettings.getUserId());
		mParams.put("timestamp", String.valueOf(timestamp));
		mParams.put("signature_code", Md5Utils.md5(signature).toLowerCase());
		mParams.put("aid", activityId);
		new ApiRequest(activity, true, mParams, "http://203.0.113.10/index.php/home/api/join_e_activities/", new DrinkNiceTeaNoticeCallback(this));
	}
	
	private void requestActivityInfo() {
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("aid", activityId);
		// Only the event id is sent. DrinkNiceTeaDetailCallback receives this activity so it can
		// act on the response.
		new ApiRequest(activity, true, mParams, "http://203.0.113.10/index.php/home/api/get_activities_info/", new DrinkNiceTeaDetailCallback(this));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_left:
			finish();
			break;
		case R.id.btn_drink_nice_tea_call_number:
			// 拨打电话
			if (activityModel == null) return;
			// The number is trimmed, and if nothing is left the handler returns before opening the
			// dialer or notifying the server.
			String tel = activityModel.getTel().trim();
			if (TextUtils.isEmpty(tel)) return;
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			// 通知服务器
			joinActivity();
			break;
		default:
			break;
		}
	}

}
