/*
 * Shows one expert talk, named by the "id" intent extra, which is sent to the server as "pid".
 * onCreate binds the views and sends the request, and the response goes to an
 * ExpertSaidDetailCallback built with this activity. fillData then renders expertModel: a logo,
 * labelled text fields, at most one extra image and an HTML body in a WebView. fillData returns
 * early while expertModel is null.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.ExpertSiadModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ExpertSaidActivity extends BaseLoadingActivity implements View.OnClickListener {
	
	private ImageView ivProfessorLogo;
	private ImageView ivImage;
	private TextView tvProfessorName;
	private WebView webView;
	private TextView tvTheme;
	private TextView tvAddress;
	private TextView tvTel;
	private TextView tvPersonCount;
	private TextView tvParticipation;
	private TextView tvContent;
	
	/**
	 * Package-visible so the loaded model can be set from outside this class; null until then.
	 */
	ExpertSiadModle expertModel;
	private String expertId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		expertId = getIntent().getStringExtra("id");
		initBaseLayout();
		setContentView(R.layout.activity_expert_said);
		initViews();
		requestProfessor();
	}
	
	private void initViews() {
		((TextView)findViewById(R.id.tv_nav_title)).setText(getResources().getString(R.string.expert_said));
		ivProfessorLogo = (ImageView) findViewById(R.id.iv_expert_said_professor_logo);
		ivImage = (ImageView) findViewById(R.id.iv_expert_said_image);
		tvProfessorName = (TextView) findViewById(R.id.tv_expert_said_professor_name);
		webView = (WebView) findViewById(R.id.webView);
		tvTheme = (TextView) findViewById(R.id.tv_expert_said_theme);
		tvAddress = (TextView) findViewById(R.id.tv_expert_said_address);
		tvTel = (TextView) findViewById(R.id.tv_expert_said_tel);
		tvPersonCount = (TextView) findViewById(R.id.tv_expert_said_person_count);
		tvParticipation = (TextView) findViewById(R.id.tv_expert_said_participation);
		tvContent = (TextView) findViewById(R.id.tv_expert_said_content);
		findViewById(R.id.btn_nav_left).setOnClickListener(this);
	}
	

	final void fillData() {
		if(expertModel == null) return;
		// The placeholder colour shows in the logo view until the image loader delivers the
		// picture.
		ImageLoaderUtils.displayImage(activity, ivProfessorLogo, expertModel.getProfessor_logo(), R.color.image_placeholder);
		tvProfessorName.setText(expertModel.getProfessor_name());
		// Each label is a fixed prefix followed by the model value, concatenated into one string
		// per view.
		tvTheme.setText("演讲主题: " + expertModel.getTitle());
		tvAddress.setText("活动地址: " + expertModel.getAddress());
		tvTel.setText("联系电话: " + expertModel.getTel());
		tvPersonCount.setText("活动人数: " + expertModel.getNum());
		tvParticipation.setText("参与方式: " + expertModel.getParticipation());
		tvContent.setText(expertModel.getContent());
		// Only the first entry of the image list is shown, and the image view becomes visible only
		// when that list has at least one item.
		if (expertModel.getImage_list().size() > 0) {
			ivImage.setVisibility(View.VISIBLE);
			ImageLoaderUtils.displayImage(activity, ivImage, expertModel.getImage_list().get(0), R.color.image_placeholder);
		}
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// The info string is rendered as HTML decoded as UTF-8, with no base URL.
		webView.loadDataWithBaseURL(null, expertModel.getInfo(), "text/html", "UTF-8", null);
		webView.setWebViewClient(new ProfessorWebViewClient(this));
	}
	
	private void requestProfessor() {
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("pid", expertId);
		new ApiRequest(activity, true, mParams, "http://203.0.113.10/index.php/home/api/get_professor/", new ExpertSaidDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_left:
			finish();
			break;
		default:
			break;
		}
	}

}
