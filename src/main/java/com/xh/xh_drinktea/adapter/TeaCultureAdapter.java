/*
 * Binds tea-culture articles: a title image and name, and an HTML body rendered in a WebView. The
 * scroll view given at construction is shared with every row's ScrollViewTouchListener, which
 * stops it from taking touches while the user scrolls inside a web view.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.TeaCultureModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;
import com.xh.xh_drinktea_lib.client.selview.MyScrollView;

import java.util.List;

/**
 * @Description: 茶文化适配器
 */
public class TeaCultureAdapter extends BaseListAdapter<TeaCultureModle> {
	/**
	 * Read by ScrollViewTouchListener on every touch, so it must be non-null before any row is
	 * touched.
	 */
	MyScrollView scrollView;

	public TeaCultureAdapter(Context context, List<TeaCultureModle> mList,
			MyScrollView scrollView) {
		super(context, mList);
		this.scrollView = scrollView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeaCultureViewHolder holder;
		if (null == convertView) {
			holder = new TeaCultureViewHolder(this);
			convertView = inflateItem(R.layout.list_tea_culture, null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.item_tea_culture_logo_iv);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_tea_culture_name_tv);
			holder.webView = (WebView) convertView
					.findViewById(R.id.item_tea_culture_info_wv);
			convertView.setTag(holder);
		} else {
			holder = (TeaCultureViewHolder) convertView.getTag();
		}
		TeaCultureModle modle = getItem(position);
		ImageLoaderUtils.displayImage(context, holder.logo,
				modle.getPic_add(), R.color.color_999999);
		holder.name.setText(modle.getName());
		holder.webView.setOnTouchListener(new ScrollViewTouchListener(this));
		WebSettings settings = holder.webView.getSettings();
		// UTF-8 as the default encoding, also passed to loadDataWithBaseURL, keeps the non-ASCII
		// text of the HTML readable.
		settings.setDefaultTextEncodingName("UTF-8");
		// The body comes straight from the model's info string rather than a URL, with null base
		// and history URLs.
		holder.webView.loadDataWithBaseURL(null,modle.getInfo(), "text/html", "UTF-8", null);
		holder.webView.setWebViewClient(new TeaCultureWebViewClient(this));
		return convertView;
	}

}
