/*
 * Caches the image, name and web view of one tea-culture row; TeaCultureAdapter fills it once at
 * inflation and reloads the web view on every bind.
 */
package com.xh.xh_drinktea.adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class TeaCultureViewHolder {
	final TeaCultureAdapter adapter;

	public TeaCultureViewHolder(TeaCultureAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;// 标题logo
	TextView name;// 标题名称
	WebView webView;// 内容
}
