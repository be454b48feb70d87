/*
 * Shows one rush-sale item, chosen by the "id" extra, and lets the user join it. onCreate requests
 * the item detail and the activity rules. bindData renders rushItem. If the countdown text
 * contains "-", the sale is running, and the join button is enabled only while stock remains and
 * is_join is "0". Otherwise a FlashSaleTimer counts down the remaining seconds. Tapping join sets
 * joinRequested and fetches the detail again, so the next bindData opens TeaOrderInfoActivity only
 * if the fresh data still allows joining.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.RobTeaModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 一元抢详情页
 */

public class RobTeaDetailActivity extends BaseLoadingActivity implements OnClickListener {

	private ImageView imageView;

	private TextView nameText, descriptionText;
	TextView infoText, statusText;
	Button actionButton;

	/**
	 * Only one timer exists at a time: an old one is cancelled before a new one starts, and again
	 * in onDestroy.
	 */
	private FlashSaleTimer countdownTimer;
	/**
	 * Once set it stays true, so every later bindData that allows joining opens the order screen.
	 */
	private boolean joinRequested = false;

	private String rushId;
	RobTeaModle rushItem;
	private TextView countText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set by RobTeaActivity from the tapped item; sent as "rid" in every detail request.
		rushId = getIntent().getStringExtra("id");

		initBaseLayout();
		setContentView(R.layout.activity_robteadetail);

		initViews();
		initEvents();

		requestRushDetail();
		requestActivities();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The timer was built with a reference to this activity, so it is cancelled and released
		// when the screen closes.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		if (rushItem != null) {
			rushItem = null;
		}
	}

	private void initEvents() {
		// 返回
		findViewById(R.id.btn_headview_back).setOnClickListener(this);

		// 标题头
		((TextView) findViewById(R.id.txt_headview_title)).setText(getResources().getString(R.string.rob_cha));

		actionButton.setOnClickListener(this);
	}

	/**
	 * 初使view
	 */
	private void initViews() {

		imageView = (ImageView) findViewById(R.id.image);
		nameText = (TextView) findViewById(R.id.text_robteataname);
		descriptionText = (TextView) findViewById(R.id.text_describe);
		infoText = (TextView) findViewById(R.id.txt_focusInfo);
		statusText = (TextView) findViewById(R.id.textRightStatus);
		actionButton = (Button) findViewById(R.id.robtea_join);
		countText = (TextView) findViewById(R.id.text_surCount);
	}

	final void bindData() {
		if (rushItem != null) {
			// 默认图片资源
			if (rushItem.getMerchandise().getImage_list() != null)
			ImageLoaderUtils.displayImage(activity, imageView, rushItem.getMerchandise().getImage_list().get(0),
					R.color.color_999999);
			countText.setText(rushItem.getCount());

			nameText.setText(rushItem.getMerchandise().getName());
			descriptionText.setText(rushItem.getMerchandise().getDescription());

			// A countdown containing "-" is treated as a sale already under way; any other value
			// is parsed as the seconds left.
			if (rushItem.getCountdown().contains("-")) {
				statusText.setText("火热抢购中...");

				// Integer.parseInt throws NumberFormatException if the count is not a plain
				// integer.
				if (Integer.parseInt(rushItem.getCount()) > 0) {
					if (TextUtils.equals("0", rushItem.getIs_join())) {
						actionButton.setEnabled(true);

						// The order screen opens only after the user has tapped join, not on the
						// first detail load.
						if (joinRequested) {
							Intent intent = new Intent(activity, TeaOrderInfoActivity.class);
							intent.putExtra("id", rushItem.getMerchandise().getId());
							intent.putExtra("isPlay", 1);
							startActivity(intent);
						}
					} else {
						actionButton.setEnabled(false);
						actionButton.setText("您已参加过该次活动");
					}
				} else {
					actionButton.setEnabled(false);
					actionButton.setText("茶叶已抢完");
				}

			} else {
				if (countdownTimer != null) {
					countdownTimer.cancel();
					countdownTimer = null;
				}
				// The trimmed countdown is in seconds; for example " 90 " becomes 90000 ms, with a
				// tick every 1000 ms. Long.valueOf throws on non-numeric text.
				countdownTimer = new FlashSaleTimer(this, Long.valueOf(rushItem.getCountdown().trim()) * 1000, 1000);
				countdownTimer.start();
			}

		}
	}

	/**
	 * 请求商品活动详细信息
	 */

	private void requestRushDetail() {
		// 数据参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("rid", rushId);
		// The user id is sent so the response can report whether this user has already joined.
		params.put("uid", AppSettings.getUserId());

		// 执行网络请求
		new ApiRequest(activity, true, params, "http://203.0.113.5/index.php/home/api/get_rush_by/",
				new RobTeaDetailCallback(this));
	}

	/**
	 * 获取活动信息
	 */
	private void requestActivities() {
		// 数据参数
		Map<String, String> params = new HashMap<String, String>();
		// The activity id is always "1".
		params.put("aid", "1");

		// 执行网络请求
		new ApiRequest(activity, false, params, "http://203.0.113.5/index.php/home/api/get_activities/",
				new RobTeaRuleCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.robtea_join:

			// Browsing-only users are asked to log in instead of joining.
			if (AppSettings.isTakeLook()) {
				showLoginReminderThenLogin();
			} else {
				joinRequested = true;
				// The detail is fetched again so that the decision in bindData uses current stock
				// and join status.
				requestRushDetail();
			}

			break;
		case R.id.btn_headview_back:

			finish();
			break;

		default:
			break;
		}
	}
}
