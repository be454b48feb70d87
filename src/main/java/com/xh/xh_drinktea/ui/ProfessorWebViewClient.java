/*
 * Adds nothing to WebViewClient, and the constructor keeps no reference to the activity it is
 * given.
 */
package com.xh.xh_drinktea.ui;

import android.webkit.WebViewClient;

/**
 * 链接在同一个WebView中打开: the WebViewClient default, which a WebView without a client lacks.
 */
class ProfessorWebViewClient extends WebViewClient {

	ProfessorWebViewClient(ExpertSaidActivity activity) {
	}
}
