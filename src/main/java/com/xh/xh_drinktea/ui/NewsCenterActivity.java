/*
 * Shows the current user's messages in a list with pull-to-refresh at both ends. loadNews sends a
 * paged request signed with a timestamp, and NewsCenterResponseListener receives the response.
 * updateList appends loadedNews to newsList and rebinds a new adapter, so loadedNews must be set
 * first. Pulling from the top or the bottom posts a refresh task or a load-more task after 1
 * second; these tasks share pageIndex with this class.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.NewsReadAdapter;
import com.xh.xh_drinktea.modle.NewsReadModle;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;
import com.xh.xh_drinktea_lib.client.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心 入口
 * 
 */
public class NewsCenterActivity extends BaseActivity implements
		View.OnClickListener, OnSwipeRefreshListener {
	TextView emptyText;
	private TextView actionButton;
	MyListView listView;
	SwipyRefreshLayout refreshLayout;
	List<NewsReadModle> newsList = new ArrayList<NewsReadModle>();
	List<NewsReadModle> loadedNews;
	private NewsReadAdapter newsAdapter;
	/**
	 * Current page, starting at 1. updateList uses it to scroll to the start of the newest page.
	 */
	int pageIndex = 1;

	void loadNews(int pageSize,int page) {
		// The signature is the lowercase MD5 of "timestamp_secret_uid", and the same timestamp is
		// sent alongside it.
		long now = System.currentTimeMillis();
		String signatureCode = now + "_" + "SIGNATURE_SECRET" + "_" + AppSettings.getUserId();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", AppSettings.getUserId());
		paramsMap.put("page_size",""+pageSize);
		paramsMap.put("page_index",""+page);
		paramsMap.put("timestamp", now + "");
		paramsMap.put("signature_code",
				Md5Utils.md5(signatureCode).toLowerCase());
		// The response goes to NewsCenterResponseListener.
		new ApiRequest(activity, false, paramsMap,
				"http://203.0.113.10/index.php/home/api/get_message_list/",
				new NewsCenterResponseListener(this));
	}

	private void initHeader() {
		actionButton = (TextView) findViewById(R.id.text_action);
		actionButton.setText(getString(R.string.news_delete));
		((TextView) findViewById(R.id.text_title)).setText(getString(R.string.news_action));
		actionButton.setOnClickListener(this);
		findViewById(R.id.image_back).setOnClickListener(this);
	}

	private void initViews(){
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
		listView = (MyListView) findViewById(R.id.listview);
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setDirection(RefreshDirection.BOTH);
		emptyText = (TextView) findViewById(R.id.text_news_hint);
		emptyText.setText(getResources().getString(R.string.news_hint));
	}
	
	/**
	 * Entries are appended and never replaced, so newsList grows with every page loaded.
	 */
	final void updateList() {
		for (NewsReadModle modle : loadedNews) {
			newsList.add(modle);
		}
		if (newsAdapter != null) {
			newsAdapter = null;
		}
		newsAdapter = new NewsReadAdapter(activity, newsList);
		listView.setAdapter(newsAdapter);
		// Assumes 15 rows per page, as requested in onCreate. For example, pageIndex 2 scrolls to
		// row 15.
		listView.setSelection((pageIndex-1)*15);
	}
	
	@Override
	public void onRefresh(RefreshDirection direction) {
		// Both directions delay their task by 1000 ms on the refresh layout's handler.
		if (direction == RefreshDirection.TOP) {
			refreshLayout.postDelayed(new NewsCenterRefreshTask(this), 1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new NewsCenterLoadMoreTask(this), 1000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_center);
		initViews();
		initHeader();
		// refreshLayout is only set inside initViews, so the spinner can be started only after
		// that call.
		refreshLayout.setRefreshing(true);
		loadNews(15, 1);
	}
	
}
