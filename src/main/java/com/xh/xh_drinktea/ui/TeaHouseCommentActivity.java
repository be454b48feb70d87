/*
 * Lists comments and their tag counts for one restaurant or one tea, chosen by the "page" extra (1
 * restaurant, 2 tea) with the target's id from "id". onCreate reads both extras, builds the views
 * and starts one request whose callback receives this activity; showTags and showComments then
 * draw from the commentData field it is expected to fill.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.CommentAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.TagModle;
import com.xh.xh_drinktea.modle.TeaHouseCommentModle;
import com.xh.xh_drinktea_lib.client.selview.FlowLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class TeaHouseCommentActivity extends BaseLoadingActivity implements
		View.OnClickListener {

	private FlowLayout tagLayout;
	ListView commentList;
	TextView titleView;

	private String targetId;
	private int pageType;
	TeaHouseCommentModle commentData;
	private CommentAdapter commentAdapter;

	/**
	 * Picked in loadComments from the page type; any other type leaves it unchanged, null on the
	 * first call, and adds no id parameter.
	 */
	private String requestUrl;

	private void initTitleBar() {
		((TextView) findViewById(R.id.layout_header_title))
				.setText(getString(R.string.my_tea_caddy_tea_house_comments));
		findViewById(R.id.layout_header_back).setOnClickListener(this);
	}

	private void initViews() {
		tagLayout = (FlowLayout) findViewById(R.id.activity_tea_house_comment_tag_layout);
		commentList = (ListView) findViewById(R.id.activity_tea_house_comment_list);
		titleView = (TextView) findViewById(R.id.activity_tea_house_comment_title);

		if (pageType == 1) {
			titleView.setText(getString(R.string.activity_tea_house_comment_text_house_title));
		} else {
			titleView.setText(getString(R.string.caddy_comment));
		}
	}

	/**
	 * Each tag inflates its own row showing the name and the count in brackets, so a count of 5
	 * shows "(5)"; with no tags the layout keeps its starting visibility.
	 */
	final void showTags() {
		if (commentData != null) {
			if (commentData.getTag_list().size() > 0) {
				tagLayout.setVisibility(View.VISIBLE);
				for (TagModle t : commentData.getTag_list()) {
					View item = LayoutInflater.from(activity).inflate(
							R.layout.layout_comment_tag, null);

					((TextView) item
							.findViewById(R.id.layout_comment_tag_text)).setText(t.getName());
					((TextView) item
							.findViewById(R.id.layout_comment_tag_count)).setText("(" + t.getCount() + ")");
					tagLayout.addView(item);
				}
			}
		}
	}

	final void showComments() {
		if (commentData != null) {
			// An empty comment list leaves the list with no adapter.
			if (commentData.getComment_list().size() > 0) {
				commentAdapter = new CommentAdapter(activity,
						commentData.getComment_list());
				commentList.setAdapter(commentAdapter);
			}
		}
	}

	private void loadComments() {
		Map<String, String> params = new HashMap<String, String>();

		if (pageType == 1) {// 1：餐厅点评，2：茶叶点评
			params.put("restaurant_id", targetId);
			requestUrl = "http://203.0.113.10/index.php/home/api/get_restaurant_comment_list/";
		} else if (pageType == 2) {
			params.put("tea_id", targetId);
			requestUrl = "http://203.0.113.10/index.php/home/api/get_tea_comment_list/";
		}

		// Asks for the first 15 comments, with page index "1".
		params.put("page_size", "15");
		params.put("page_index", "1");

		new ApiRequest(activity, false, params, requestUrl,
				new TeaHouseCommentListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_header_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initBaseLayout();
		setContentView(R.layout.activity_tea_house_comment);

		// 页面类型需在初始化视图前读取，标题依赖于它
		this.pageType = getIntent().getIntExtra("page", RequestCodes.NONE);
		this.targetId = getIntent().getStringExtra("id");

		// initViews runs after the extras are read, because the section title depends on pageType.
		initViews();
		initTitleBar();

		loadComments();
	}
}
