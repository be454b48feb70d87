/*
 * WebViewClient subclass with no overrides; its constructor accepts a TeaCultureAdapter but does
 * not keep it.
 */
package com.xh.xh_drinktea.adapter;

import android.webkit.WebViewClient;

/**
 * 链接在同一个WebView中打开: the WebViewClient default, which a WebView without a client lacks.
 */
class TeaCultureWebViewClient extends WebViewClient {

	TeaCultureWebViewClient(TeaCultureAdapter adapter) {
	}
}
