/*
 * Shows a pull-to-refresh, pageable list of teas from the tea-list API, with a header filter panel
 * that swaps places with the list and offers keyword search, category and price popups, and score
 * and comment sort checkboxes. Filter state lives in package-private fields (prices, teaType,
 * orderBy, keyword, pageIndex, searched) that the popup, listener, watcher, runnable and callback
 * objects can reach because each is handed this activity. Every query goes through loadTeas, and
 * showTeas appends the fetched page held in newTeas onto teas. onCreate runs initViews before
 * buildOrder and the first loadTeas, because the load needs listView and refreshLayout in place.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.TastTeaAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.TastTeaModle;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TastTeaActivity extends BaseLoadingActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnSwipeRefreshListener {

	private String title;

	// 列表
	SwipyRefreshLayout refreshLayout;
	MyListView listView;

	private TastTeaAdapter adapter;
	List<TastTeaModle> teas = new ArrayList<TastTeaModle>();// 数据源
	List<TastTeaModle> newTeas;// 用于更新数据源的列表，请求之后将数据保存到这里
	/**
	 * false means descending; buildOrder turns these two flags into the combined orderBy string.
	 */
	boolean scoreAscending = false;
	boolean commentAscending = false;
	/**
	 * Filled by buildOrder; orderBy is the value sent as "order" by the confirm-button loads.
	 */
	String scoreOrder = "";
	String commentOrder = "";
	String orderBy = "";
	/**
	 * Empty by default and set back to empty when a keyword search starts.
	 */
	String minPrice = "";
	String maxPrice = "";
	/**
	 * Starts as null; the keyword search sets it to an empty string before loading.
	 */
	String teaType;

	/**
	 * Current category choice, handed to the category popup and reset to 0 by a keyword search.
	 */
	int sortIndex = 0;
	String keyword = "";

	RadioButton sortRadio;
	RadioButton priceRadio;
	private CheckBox scoreSortCheck;
	private CheckBox commentSortCheck;
	Button confirmButton;
	TextView emptyText;

	private View listPanel;
	private View filterPanel;
	private Animation fadeIn;

	/**
	 * Read by the confirm button: true runs a keyword search, false only returns to the list.
	 */
	boolean hasKeyword = false;
	private EditText searchInput;

	/**
	 * One-based page number; showTeas scrolls to the first row of this page, assuming 15 rows per
	 * page.
	 */
	int pageIndex = 1;

	private boolean searched = false;// 是否是在筛选状态，其实就是判断是否是手动点击搜索按钮检索的

	private void initViews() {

		// 列表
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.activity_tast_tea_refresh);
		listView = (MyListView) findViewById(R.id.activity_tast_tea_list);
		listView.setOnItemClickListener(this);

		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		// Shows the spinner for the first load from onCreate; the sort and price buttons ignore
		// clicks while it is showing.
		refreshLayout.setRefreshing(true);
		// Enables pulling from both top and bottom; onRefresh tells the two apart by direction.
		refreshLayout.setDirection(RefreshDirection.BOTH);

		// Fades from fully transparent to opaque over 1.5 seconds; the same instance serves both
		// panels.
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(1500);

		searchInput = (EditText) findViewById(R.id.activity_tast_tea_search_key);
		searchInput.setHint(getResources().getText(R.string.tast_tea_search));
		listPanel = findViewById(R.id.panel_list);
		filterPanel = findViewById(R.id.panel_filter);
		emptyText = (TextView) findViewById(R.id.activity_tast_tea_count);
		sortRadio = (RadioButton) findViewById(R.id.activity_tast_tea_sort);
		sortRadio.setText(getString(R.string.activity_store_details_text_sort));// 初始化默认文字
		priceRadio = (RadioButton) findViewById(R.id.activity_tast_tea_price);
		scoreSortCheck = (CheckBox) findViewById(R.id.activity_tast_tea_score_sort);
		commentSortCheck = (CheckBox) findViewById(R.id.activity_tast_tea_comment_sort);
		confirmButton = (Button) findViewById(R.id.activity_tast_tea_confirm);
		confirmButton.setOnClickListener(this);

		sortRadio.setOnClickListener(this);
		priceRadio.setOnClickListener(this);

		((TextView) findViewById(R.id.layout_header_title)).setText(title);
		findViewById(R.id.layout_header_filter).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_header_filter).setOnClickListener(this);
		((ImageView) findViewById(R.id.layout_header_filter_image))
				.setBackgroundResource(R.drawable.filter);
		findViewById(R.id.layout_header_back).setOnClickListener(this);
		findViewById(R.id.activity_tast_tea_search_back).setOnClickListener(this);

		scoreSortCheck
				.setOnCheckedChangeListener(new TastTeaScoreSortListener(this));
		commentSortCheck
				.setOnCheckedChangeListener(new TastTeaCommentSortListener(this));

		searchInput.addTextChangedListener(new TastTeaSearchWatcher(this));
	}

	/**
	 * Sends every filter as a string parameter, with ints turned into text, so 15 becomes "15";
	 * the reply is handled by TastTeaListCallback, which gets this activity.
	 */
	final void loadTeas(String minPrice, String maxPrice, String teaType,
			String order, String key, int pageSize, int pageIndex) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("min_price", minPrice);
		params.put("max_price", maxPrice);
		params.put("tea_type", teaType);
		params.put("order", order);
		params.put("key", key);
		params.put("page_size", pageSize + "");
		params.put("page_index", pageIndex + "");

		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/get_tea_list/",
				new TastTeaListCallback(this));
	}

	final void showTeas() {
		// Appends rather than replaces, so earlier pages stay; newTeas must be non-null before
		// this is called.
		for (TastTeaModle t : newTeas) {
			teas.add(t);
		}

		if (adapter != null) {
			adapter = null;
		}
		// A fresh adapter is built over the whole teas list each time, so it always holds every
		// loaded page.
		adapter = new TastTeaAdapter(activity, teas);
		listView.setAdapter(adapter);
		// With 15 rows per page, pageIndex 3 selects row (3 - 1) * 15 = 30, the first row of the
		// newly added page.
		listView.setSelection((pageIndex - 1) * 15);
	}

	final void buildOrder() {

		// Both flags false give "score desc" and "comment_count desc".
		if (scoreAscending) {
			scoreOrder = "score asc";
		} else {
			scoreOrder = "score desc";
		}

		if (commentAscending) {
			commentOrder = "comment_count asc";
		} else {
			commentOrder = "comment_count desc";
		}

		// For example, both flags false give "score desc,comment_count desc", the same order
		// string onCreate sends on the first load.
		orderBy = scoreOrder + "," + commentOrder;
	}

	@Override
	public void onRefresh(RefreshDirection direction) {
		// Both directions wait one second before their runnable runs on the refresh layout.
		if (direction == RefreshDirection.TOP) {// 下拉刷新
			refreshLayout.postDelayed(new TastTeaResetRunnable(this), 1000);
		} else if (direction == RefreshDirection.BOTTOM) {// 加载更多
			refreshLayout.postDelayed(new TastTeaPageLoadRunnable(this), 1000);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_header_back:
			finish();
			break;
		case R.id.layout_header_filter:
			listPanel.setVisibility(View.GONE);
			filterPanel.setVisibility(View.VISIBLE);
			filterPanel.startAnimation(fadeIn);
			filterPanel.clearAnimation();
			break;
		case R.id.activity_tast_tea_sort:
			// Popups open only when no load is running, so a new filter never overlaps a request
			// in flight.
			if (!refreshLayout.isRefreshing()) {
				new TastTeaTypePopup(this, activity,
						sortRadio, findViewById(R.id.layout_header), sortIndex).show(true);
			}
			break;
		case R.id.activity_tast_tea_price:
			if (!refreshLayout.isRefreshing()) {
				new TastTeaPricePopup(this, activity,
						priceRadio, findViewById(R.id.layout_header)).show(true);
			}
			break;
		case R.id.activity_tast_tea_search_back:
			finish();
			break;
		case R.id.activity_tast_tea_confirm:
			if (!hasKeyword) {
				listPanel.setVisibility(View.VISIBLE);
				filterPanel.setVisibility(View.GONE);
				listPanel.startAnimation(fadeIn);
				listPanel.clearAnimation();

				// 重置搜索信息
				keyword = "";

				// Reloads only when the current list came from a keyword search; otherwise it
				// already shows the unfiltered results.
				if (searched) {
					searched = false;
					keyword = "";
					pageIndex = 1;
					teas.clear();
					refreshLayout.setRefreshing(true);
					loadTeas("", "", "", orderBy,
							keyword, 15, 1);
				}
			} else {// 如果是在搜索状态，则点击搜索按钮之后
				// A keyword search drops the category and price filters and restores their button
				// labels, then reloads from page 1.
				searched = true;
				keyword = searchInput.getText().toString().trim();

				// 重置分类和价格条件
				sortIndex = 0;
				teaType = "";
				sortRadio.setText("分类");
				minPrice = "";
				maxPrice = "";
				priceRadio.setText("价格");
				pageIndex = 1;
				// Cleared before the request so showTeas starts the new results from an empty
				// list.
				teas.clear();
				refreshLayout.setRefreshing(true);
				loadTeas(minPrice, maxPrice, teaType, orderBy, keyword, 15, 1);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.title = getIntent().getStringExtra("title");

		initBaseLayout();
		setContentView(R.layout.activity_tast_tea);

		initViews();

		buildOrder();
		loadTeas("", "", "", "score desc,comment_count desc", "", 15, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, TastTeaDetailActivity.class);
		// The adapter position selects the tea whose id the detail screen loads.
		intent.putExtra("id", adapter.getItem(position).getId());
		// Passes on the entrance value this screen was started with, or NONE if it was absent.
		intent.putExtra("entrance", getIntent().getIntExtra("entrance",
				RequestCodes.NONE));
		startActivity(intent);
	}
}
