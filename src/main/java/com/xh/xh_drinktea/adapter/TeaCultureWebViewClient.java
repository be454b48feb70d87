package com.xh.xh_drinktea.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TeaCultureWebViewClient extends WebViewClient {
	final TeaCultureAdapter adapter;

	TeaCultureWebViewClient(TeaCultureAdapter adapter) {
		this.adapter = adapter;
	}

	// 链接在同一个WebView中打开
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
