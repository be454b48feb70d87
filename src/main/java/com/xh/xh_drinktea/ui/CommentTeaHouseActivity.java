/*
 * Collects a review of a tea house (page 1) or of a tea (page 2), chosen by the "page" intent
 * extra, and posts it with a signature. onCreate shows the matching rating panel and requests the
 * tag list, and addTagViews later adds one check box per tag. Rating bars and check boxes get
 * listeners that hold this activity. On submit, the comment text, selected tags, scores and target
 * id go to the endpoint for that page type.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.TagModle;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.FlowLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentTeaHouseActivity extends BaseLoadingActivity implements
		View.OnClickListener {
	private FlowLayout tagLayout;
	private LinearLayout restaurantRatingLayout;
	private RelativeLayout teaRatingLayout;
	private RatingBar ratingHj;
	private RatingBar ratingFw;
	private RatingBar ratingKw;
	private RatingBar ratingJg;
	private RatingBar ratingTea;
	TextView labelHj;
	TextView labelFw;
	TextView labelKw;
	TextView labelJg;
	TextView labelScore;
	private EditText commentInput;
	/**
	 * Tags offered for selection; addTagViews builds one check box for each.
	 */
	List<TagModle> tags = new ArrayList<TagModle>();
	/**
	 * Scores sent as strings: the four restaurant scores for page 1, scoreTea for page 2.
	 */
	String scoreHj, scoreFw, scoreKw, scoreJg, scoreTea;
	private String submitUrl;
	private String content;
	/**
	 * Tag values that submitReview joins with commas into the "tags" parameter.
	 */
	List<String> selectedTags = new ArrayList<String>();
	private String targetId;
	/**
	 * 1 shows the four restaurant ratings and posts a restaurant review; 2 shows the single tea
	 * rating and posts a tea review.
	 */
	private int pageType;

	// 初始化标题栏和按钮
	private void initListeners() {
		// 绘制Title
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText(getString(R.string.comment));
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.title_left).setOnClickListener(this);
	}

	// 初始化评分View
	private void initRatingViews() {
		restaurantRatingLayout = (LinearLayout) findViewById(R.id.restaurant_rating_layout);
		teaRatingLayout = (RelativeLayout) findViewById(R.id.tea_rating_layout);
		tagLayout = (FlowLayout) findViewById(R.id.tag_layout);
		ratingFw = (RatingBar) findViewById(R.id.rating_fw);
		labelFw = (TextView) findViewById(R.id.label_fw);
		ratingHj = (RatingBar) findViewById(R.id.rating_hj);
		labelHj = (TextView) findViewById(R.id.label_hj);
		ratingJg = (RatingBar) findViewById(R.id.rating_jg);
		labelJg = (TextView) findViewById(R.id.label_jg);
		ratingKw = (RatingBar) findViewById(R.id.rating_kw);
		labelKw = (TextView) findViewById(R.id.label_kw);
		ratingTea = (RatingBar) findViewById(R.id.rating_tea);
		labelScore = (TextView) findViewById(R.id.label_tea_score);
		commentInput = (EditText) findViewById(R.id.edit_comment);
		ratingFw.setOnRatingBarChangeListener(new ServiceRatingListener(this));
		ratingHj.setOnRatingBarChangeListener(new PlaceRatingListener(this));
		ratingJg.setOnRatingBarChangeListener(new PriceRatingListener(this));
		ratingKw.setOnRatingBarChangeListener(new TasteRatingListener(this));
		ratingTea.setOnRatingBarChangeListener(new OverallRatingListener(this));
	}

	// 将标签添加控件中
	final void addTagViews() {
		// With no tags, nothing is added and the flow layout keeps its existing visibility.
		if (tags.size() > 0) {
			tagLayout.setVisibility(View.VISIBLE);
			for (TagModle tag : tags) {
				CheckBox checkBox = (CheckBox) LayoutInflater.from(activity).inflate(
						R.layout.checkbox_layout, null);
				checkBox.setText(tag.getName());
				// Each listener keeps its own tag so a check or uncheck maps back to that tag.
				checkBox.setOnCheckedChangeListener(new TagCheckListener(this,
						tag));
				tagLayout.addView(checkBox);
			}
		}
	}

	/** 提交评论 */
	private void submitReview() {
		Map<String, String> params;
		long time = System.currentTimeMillis();
		String value = "";
		String signature = "";
		params = new HashMap<String, String>();
		// Signature input is timestamp, key, user id and target id joined by underscores, and the
		// same time is sent as the timestamp.
		value = String.valueOf(time) + "_" + "YOUR_ACCESS_KEY" + "_"
				+ AppSettings.getUserId() + "_" + targetId;
		signature = Md5Utils.md5(value);
		params.put("uid", AppSettings.getUserId());
		params.put("timestamp", String.valueOf(time));
		params.put("content", content);
		if (selectedTags.size() > 0) {
			String tagString = "";
			for (String item : selectedTags) {
				// Each tag gets a trailing comma and the last one is cut below: ["a","b"] becomes
				// "a,b," and then "a,b".
				tagString += item + ",";
			}
			params.put("tags",
					tagString.substring(0, tagString.length() - 1).trim());
		} else {
			// The tags key is always sent, empty when nothing is selected.
			params.put("tags", "");
		}
		// Only pages 1 and 2 set the URL, signature and id parameter, and each sends only its own
		// score fields.
		if (pageType == 1) {
			submitUrl = "http://203.0.113.10/index.php/home/api/reviews_restaurant/";
			params.put("signature_code", signature.toLowerCase());
			params.put("restaurant_id", targetId);
			params.put("score_type_hj", scoreHj);
			params.put("score_type_fw", scoreFw);
			params.put("score_type_jg", scoreJg);
			params.put("score_type_kw", scoreKw);
		} else if (pageType == 2) {
			submitUrl = "http://203.0.113.10/index.php/home/api/reviews_tea/";
			params.put("signature_code", signature.toLowerCase());
			params.put("tea_id", targetId);
			params.put("score", scoreTea);
		}
		new ApiRequest(activity, true, params, submitUrl,
				new CommentTeaHouseCallback(this));
	}

	// 加载评论标签
	private void loadTags() {
		new ApiRequest(activity, false, null,
				"http://203.0.113.10/index.php/home/api/get_tags/",
				new CommentTagsCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Read here because submitReview sends the content field, not the input view's text.
			content = commentInput.getText().toString().trim();
			submitReview();
			break;
		case R.id.title_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The login reminder appears only when AppSettings.isTakeLook() is true.
		if (AppSettings.isTakeLook())
		showLoginReminder();
		setContentView(R.layout.comment_layout);
		initRatingViews();
		// Comes after initRatingViews because the two panels toggled below are looked up there.
		pageType = getIntent().getIntExtra("page", RequestCodes.NONE);
		targetId = getIntent().getStringExtra("id");
		if (pageType == 1) {
			restaurantRatingLayout.setVisibility(View.VISIBLE);
			teaRatingLayout.setVisibility(View.GONE);
		} else if (pageType == 2) {
			restaurantRatingLayout.setVisibility(View.GONE);
			teaRatingLayout.setVisibility(View.VISIBLE);
		}

		initListeners();
		// Requested once the views exist, since addTagViews writes into the tagLayout found in
		// initRatingViews.
		loadTags();
	}
	
}
