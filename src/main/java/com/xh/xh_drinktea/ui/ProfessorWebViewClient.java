package com.xh.xh_drinktea.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProfessorWebViewClient extends WebViewClient {
	final ExpertSaidActivity activity;

	ProfessorWebViewClient(ExpertSaidActivity activity) {
		this.activity = activity;
	}

	// 链接在同一个WebView中打开
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
