/*
 * Shows a paged, searchable list of one-yuan rush-sale items and opens a detail screen for the
 * tapped item. Every fetch goes through loadRushList with the current keyword and page number, and
 * the response goes to RobTeaListCallback. updateAdapter appends the latest page in fetchedItems
 * to items and scrolls to where that page starts. Pulling from the top reloads page 1 and pulling
 * from the bottom asks for the next page; both happen after a one-second delay. The search button
 * either runs a search or cancels one, depending on hasKeyword.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.RobTeaAdapter;
import com.xh.xh_drinktea.modle.RobTeaModle;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一块钱抢茶页
 */
public class RobTeaActivity extends BaseLoadingActivity implements
		OnClickListener, OnItemClickListener, OnSwipeRefreshListener {

	SwipyRefreshLayout refreshLayout;
	MyListView listView;
	TextView statusText;

	/**
	 * Holds only the most recently fetched page; updateAdapter copies it into items.
	 */
	List<RobTeaModle> fetchedItems;
	/**
	 * Accumulates every page shown so far, so it is cleared before any reload from page 1 to avoid
	 * duplicating rows.
	 */
	List<RobTeaModle> items = new ArrayList<RobTeaModle>();
	/**
	 * 1-based page number, used both in the request and for the scroll position in updateAdapter.
	 */
	int pageIndex = 1;
	private RobTeaAdapter adapter;

	/**
	 * Current search filter, reused by refresh and load-more so that paging stays inside the same
	 * search.
	 */
	String keyword = "";
	/**
	 * True once a keyword search has run; tells the cancel path whether the unfiltered list must
	 * be fetched again.
	 */
	private boolean searched = false;
	private View defaultView;
	private View searchView;
	private Animation fadeAnimation;
	private EditText searchInput;
	Button searchButton;

	/**
	 * Decides whether the text_robok_cancel button searches (true) or cancels (false).
	 */
	boolean hasKeyword = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initBaseLayout();
		setContentView(R.layout.activity_robtea);

		initViews();
		initEvents();

		// The first load uses an empty key, page size 15 and page 1; that size matches the 15 used
		// by the refresh tasks and by the scroll offset in updateAdapter.
		loadRushList("", 15, 1);

	}

	/**
	 * 获取抢购列表
	 * 
	 * @param key 搜索关键字
	 * @param count 每页条数
	 * @param index 页码
	 */
	void loadRushList(String key, int count, int index) {

		// 数据参数
		Map<String, String> params = new HashMap<String, String>();

		params.put("key", key);
		// Page size and index are sent as strings, built with count + "" and index + "".
		params.put("page_size", count + "");
		params.put("page_index", index + "");

		// Each call starts a new request; RobTeaListCallback gets this activity so it can act on
		// the response.
		new ApiRequest(activity, false, params, "http://203.0.113.5/index.php/home/api/get_rush_by_list/",
				new RobTeaListCallback(this));
	}

	private void initEvents() {
		((TextView) findViewById(R.id.txt_headview_title)).setText(getResources().getString(R.string.rob_cha));

		findViewById(R.id.txt_search).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.img_search))
				.setBackgroundResource(R.drawable.search_sel);

		findViewById(R.id.txt_search).setOnClickListener(this);
		findViewById(R.id.btn_headview_back).setOnClickListener(this);
		findViewById(R.id.layout_robok_search).setOnClickListener(this);

		// searchButton and searchInput are only assigned in initViews, so initEvents must run
		// after it or these calls throw NullPointerException.
		searchButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new RobTeaSearchWatcher(this));

	}

	private void initViews() {
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refreshSwis);
		listView = (MyListView) findViewById(R.id.userlisview);

		listView.setOnItemClickListener(this);

		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		// The spinner starts on because onCreate issues the first load right after the views are
		// set up.
		refreshLayout.setRefreshing(true);
		// BOTH enables pulls from the top and from the bottom; onRefresh maps them to refresh and
		// to load-more.
		refreshLayout.setDirection(RefreshDirection.BOTH);

		statusText = (TextView) findViewById(R.id.statusText);
		statusText.setText(getResources().getText(R.string.refresh_loading_msg));

		// Fades from fully transparent to opaque over 1500 ms; used when swapping the default
		// header and the search header.
		fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setDuration(1500);

		searchInput = (EditText) findViewById(R.id.editSearch);
		searchInput.setHint(getResources().getText(R.string.hint_search));

		defaultView = findViewById(R.id.layout_defaultView);
		searchView = findViewById(R.id.layout_searchView);
		searchButton = (Button) findViewById(R.id.text_robok_cancel);

	}

	final void updateAdapter() {

		// Appends rather than replaces, so pages stack up for load-more; callers clear items first
		// when starting again at page 1.
		for (RobTeaModle item : fetchedItems) {
			items.add(item);
		}

		if (adapter != null) {
			adapter = null;
		}
		// A new adapter is built every time, over the same growing items list.
		adapter = new RobTeaAdapter(activity, items);
		listView.setAdapter(adapter);

		// Jumps to the first row of the newest page; for example, pageIndex 3 gives position (3 -
		// 1) * 15 = 30.
		listView.setSelection((pageIndex - 1) * 15);
	}

	final class RobTeaRefreshTask implements Runnable {

		@Override
		public void run() {

			pageIndex = 1;

			// Cleared before the reload so the new page 1 is not appended after the old rows.
			items.clear();

			loadRushList(keyword, 15, pageIndex);
			// The spinner stops as soon as the request is issued, not when the response arrives.
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.txt_search:
			defaultView.setVisibility(View.GONE);
			searchView.setVisibility(View.VISIBLE);

			searchView.startAnimation(fadeAnimation);
			searchView.clearAnimation();
			break;
		case R.id.text_robok_cancel:
			// Without a keyword the button acts as cancel: it restores the default header and
			// drops the filter.
			if (!hasKeyword) {

				defaultView.setVisibility(View.VISIBLE);
				searchView.setVisibility(View.GONE);

				defaultView.startAnimation(fadeAnimation);
				defaultView.clearAnimation();

				keyword = "";

				// A reload is needed only if a filtered list is on screen; otherwise the
				// unfiltered list is already showing.
				if (searched) {

					searched = false;
					keyword = "";
					pageIndex = 1;

					items.clear();

					refreshLayout.setRefreshing(true);
					loadRushList("", 15, 1);
				}
				break;
			}

			// With a keyword the button searches: it records the search and restarts paging at
			// page 1 with the trimmed text.
			searched = true;

			keyword = searchInput.getText().toString().trim();
			pageIndex = 1;

			items.clear();

			refreshLayout.setRefreshing(true);
			loadRushList(keyword, 15, 1);
			break;
		case R.id.btn_headview_back:
			finish();
			break;

		default:
			break;
		}

	}

	final class RobTeaLoadMoreTask implements Runnable {

		@Override
		public void run() {

			// The page number is incremented before the request, so the next page is fetched with
			// the current keyword.
			pageIndex++;
			loadRushList(keyword, 15, pageIndex);

			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, RobTeaDetailActivity.class);
		// The "id" extra is what RobTeaDetailActivity reads as the rush id.
		intent.putExtra("id", adapter.getItem(position).getId());
		startActivity(intent);
	}

	@Override
	public void onRefresh(RefreshDirection direction) {

		// Both directions wait 1000 ms before running their task; any other direction does
		// nothing.
		if (direction == RefreshDirection.TOP) {
			refreshLayout.postDelayed(new RobTeaRefreshTask(), 1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new RobTeaLoadMoreTask(), 1000);
		}
	}
}
