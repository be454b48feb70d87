/*
 * A feedback form. The right-hand nav button becomes a send button; tapping it takes the trimmed
 * text, rejects empty input with a toast, and otherwise posts the user id and the text with a
 * FeedBackCallback built with this activity.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseLoadingActivity implements View.OnClickListener {

	private EditText etContent;
	private TextView btnSubmit;
	
	/**
	 * onClick sets this just before calling submitFeedback, which reads it.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseLayout();
		setContentView(R.layout.activity_feedback);
		initViews();
	}
	
	private void initViews() {
		btnSubmit = (TextView) findViewById(R.id.btn_nav_right);
		etContent = (EditText) findViewById(R.id.et_feedback_content);
		// The right nav button is made visible here and relabelled as the send action.
		btnSubmit.setVisibility(View.VISIBLE);
		btnSubmit.setText(getString(R.string.post_send));
		btnSubmit.setOnClickListener(this);
		((TextView)findViewById(R.id.tv_nav_title)).setText(getString(R.string.user_feedback));
		findViewById(R.id.btn_nav_left).setOnClickListener(this);
	}
	
	
	private void submitFeedback() {
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("uid", AppSettings.getUserId());
		mParams.put("content", content);
		new ApiRequest(activity, true, mParams, "http://203.0.113.10/index.php/home/api/add_feedback/", new FeedBackCallback(this));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_left:
			finish();
			break;
		case R.id.btn_nav_right:
			// Because the text is trimmed, input made only of whitespace counts as empty and is
			// never sent.
			content = etContent.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				showToast("请输入您的意见");
				return;
			}
			submitFeedback();
			break;
		default:
			break;
		}
	}

}
