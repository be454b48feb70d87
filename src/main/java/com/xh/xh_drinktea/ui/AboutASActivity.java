/*
 * Shows the about page: onCreate sets up the base layout and content view, binds the header, then
 * sends a request without parameters whose reply goes to AboutASCallback; the header back link
 * closes the screen.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.request.ApiRequest;

/**
 * 关于我们
 * 
 */
public class AboutASActivity extends BaseLoadingActivity implements View.OnClickListener {
	/**
	 * Target for the about text, bound in initViews before the request is sent.
	 */
	TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseLayout();
		setContentView(R.layout.activity_about);
		initViews();
		loadAboutInfo();
	}

	private void initViews() {
		contentText = (TextView) findViewById(R.id.about_txt_contents);
		((TextView) findViewById(R.id.txt_header_title)).setText(getString(R.string.about));
		findViewById(R.id.txt_header_back).setOnClickListener(this);
	}

	private void loadAboutInfo() {
		new ApiRequest(activity, true, null, "http://203.0.113.10/index.php/home/api/about/",
				new AboutASCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_header_back:
			finish();
			break;
		}
	}
}
