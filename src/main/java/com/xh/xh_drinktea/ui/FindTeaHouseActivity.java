/*
 * A searchable, filterable, paged list of tea houses for the city named by the "location" intent
 * extra. onCreate builds the default sort order and asks for the city id, whose response goes to a
 * FindTeaHouseInitCallback built with this activity. loadHouses asks for pages of 15, answered
 * through FindTeaHouseListCallback. updateHouseList appends the page held in pendingHouses to
 * houseList. The district and price popups, the sort checkboxes, the search watcher and the
 * refresh tasks all receive this activity, and the filter, sort and paging state sits in
 * package-visible fields.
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
import com.xh.xh_drinktea.adapter.FindTeaHouseAdapter;
import com.xh.xh_drinktea.modle.FindTeaHouseModle;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindTeaHouseActivity extends BaseLoadingActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		OnSwipeRefreshListener {
	
	SwipyRefreshLayout refreshLayout;
	MyListView listView;
	RadioButton rbDistrict;
	RadioButton rbPrice;
	private CheckBox cbSortScore;
	private CheckBox cbSortComment;
	TextView tvEmpty;
	private EditText etSearch;
	Button btnSearch;
	
	private View filterPanel;
	private View searchPanel;
	
	private Animation fadeIn;
	
	/**
	 * Holds every page loaded so far. It is cleared whenever a search restarts at page 1, so the
	 * next page replaces the old contents.
	 */
	List<FindTeaHouseModle> houseList = new ArrayList<FindTeaHouseModle>();
	private FindTeaHouseAdapter adapter;
	
	/**
	 * The previous district and circle selections are handed to the district popup each time it
	 * opens. A keyword search resets both to 0.
	 */
	int selectedDistrictPos = 0;
	int selectedCirclePos = 0;
	/**
	 * Empty strings are sent as-is when no district, circle or price filter is chosen. A keyword
	 * search resets all four to empty.
	 */
	String districtId = "";
	String circleId = "";
	String minPrice = "";
	String maxPrice = "";
	boolean scoreAsc = false;
	boolean commentAsc = false;
	String scoreOrder = "";
	String keyword = "";
	/**
	 * buildSortOrder briefly leaves only the comment clause in this field, so callers copy
	 * combinedOrder into it afterwards, as onCreate does.
	 */
	String sortOrder = "";
	String combinedOrder = "";
	
	String cityId;
	private String location;
	
	/**
	 * Read by the search button. When false, the button opens the search panel instead of running
	 * a keyword search.
	 */
	boolean hasKeyword = false;

	/**
	 * A 1-based page number, used both as the request's page_index and to scroll to the newest
	 * page.
	 */
	int pageIndex = 1;
	/**
	 * Set once a keyword search has run. Pressing search with no keyword afterwards then reloads
	 * the unfiltered list one time and clears the flag.
	 */
	private boolean searched = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseLayout();
		setContentView(R.layout.activity_find_tea_house);
		location = getIntent().getStringExtra("location");
		initViews();
		buildSortOrder();
		// With both flags false this yields "score desc,comment_count desc".
		sortOrder = combinedOrder;
		requestCityId();
	}
	
	
	private void initViews() {
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.pullToRefreshLayout);
		listView = (MyListView) findViewById(R.id.pllv_find_tea_house);
		listView.setOnItemClickListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		// The list starts in the refreshing state because the first load follows the city-id
		// lookup. While it is refreshing, the district and price popups refuse to open.
		refreshLayout.setRefreshing(true);
		// BOTH lets the user pull from the top and from the bottom; onRefresh tells the two apart.
		refreshLayout.setDirection(RefreshDirection.BOTH);
		
		fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(1500);
		
		etSearch = (EditText) findViewById(R.id.et_search);
		etSearch.setHint(getResources().getText(R.string.query_tea_house_hint));
		searchPanel = findViewById(R.id.include_find_tea_house_search);
		filterPanel = findViewById(R.id.line_filter);
		tvEmpty = (TextView) findViewById(R.id.tv_find_tea_house_empty);
		((TextView)findViewById(R.id.tv_nav_title)).setText(getString(R.string.find_tea_house));
		
		findViewById(R.id.btn_nav_action_keyword).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_nav_action_keyword).setOnClickListener(this);
		((ImageView)findViewById(R.id.iv_nav_action_keyword)).setBackgroundResource(R.drawable.ioc_searcho);
		
		rbDistrict = (RadioButton) findViewById(R.id.rb_filter_by_district);
		rbPrice = (RadioButton) findViewById(R.id.rb_filter_by_price);
		
		cbSortScore = (CheckBox) findViewById(R.id.cb_filter_by_score);
		cbSortComment = (CheckBox) findViewById(R.id.cb_filter_by_comment);
		btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(this);
		

		rbDistrict.setOnClickListener(this);
		rbPrice.setOnClickListener(this);
		findViewById(R.id.btn_nav_left).setOnClickListener(this);
		findViewById(R.id.btn_go_back).setOnClickListener(this);
		
		cbSortScore.setOnCheckedChangeListener(new FindTeaHouseScoreFilterListener(this));
		cbSortComment.setOnCheckedChangeListener(new FindTeaHouseCommentFilterListener(this));
		etSearch.addTextChangedListener(new FindTeaHouseSearchWatcher(this));
	}
	

	/**
	 * pendingHouses must be non-null when this runs. It is appended to houseList, then a new
	 * adapter is built over the whole list and the list scrolls to the first row of the newest
	 * page. For example, pageIndex 3 with 15 per page selects row 30.
	 */
	final void updateHouseList() {
		for (FindTeaHouseModle item : pendingHouses) {
			houseList.add(item);
		}
		if (adapter != null) adapter = null;
		adapter = new FindTeaHouseAdapter(activity, houseList);
		listView.setAdapter(adapter);
		listView.setSelection((pageIndex-1)*15);
	}
	
	
	/**
	 * Each checkbox flag picks ascending or descending for its column. For example, scoreAsc true
	 * and commentAsc false give "score asc,comment_count desc".
	 */
	final void buildSortOrder() {
		// order by score desc,comment_count desc
		if(scoreAsc) {
			scoreOrder = "score asc";
		} else {
			scoreOrder = "score desc";
		}
		if(commentAsc) {
			sortOrder = "comment_count asc";
		} else {
			sortOrder = "comment_count desc";
		}
		combinedOrder = scoreOrder + "," + sortOrder;
	}
	
	
	/**
	 * Every filter is sent on each call, empty ones included. Page size and page index are sent as
	 * decimal strings.
	 */
	final void loadHouses(String districtId, String cityId, String circleId, String minPrice, String maxPrice,
			String order, String key, int pageSize, int pageIndex) {
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("district_id", districtId);
		mParams.put("city_id", cityId);
		mParams.put("circle_id", circleId);
		mParams.put("min_price", minPrice);
		mParams.put("max_price", maxPrice);
		mParams.put("order", order);
		mParams.put("key", key);
		mParams.put("page_size", String.valueOf(pageSize));
		mParams.put("page_index", String.valueOf(pageIndex));
		new ApiRequest(activity, false, mParams, "http://203.0.113.10/index.php/home/api/get_restaurant_list/", new FindTeaHouseListCallback(this));
	}
	
	// 根据城市获取城市ID
	private void requestCityId() {
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("name", location);
		// The location extra is sent as the city "name"; the id comes back through the init
		// callback.
		new ApiRequest(activity, false, mParams, "http://203.0.113.10/index.php/home/api/get_city_id/", new FindTeaHouseInitCallback(this));
	}
	
	/**
	 * The latest page of results, read by updateHouseList.
	 */
	List<FindTeaHouseModle> pendingHouses;


	@Override
	public void onRefresh(RefreshDirection direction) {
		// The reload (TOP) and load-more (BOTTOM) tasks are posted to run 1000 ms later; any other
		// direction does nothing.
		if (direction == RefreshDirection.TOP) {
			refreshLayout.postDelayed(new FindTeaHouseReloadTask(this), 1000);
		} else if(direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new FindTeaHouseLoadMoreTask(this), 1000);
		}		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_action_keyword:
			// The keyword-action button swaps the search panel for the filter panel.
			searchPanel.setVisibility(View.GONE);
			filterPanel.setVisibility(View.VISIBLE);
			filterPanel.startAnimation(fadeIn);
			filterPanel.clearAnimation();
			break;
		case R.id.btn_nav_left :
			finish();
			break;
		case R.id.btn_go_back:
			finish();
			break;
		case R.id.btn_search:
			// With no keyword, the button only shows the search panel. If a keyword search ran
			// earlier, it also resets to page 1 and reloads with no filters and no keyword,
			// keeping the current sort order.
			if(!hasKeyword) {
				searchPanel.setVisibility(View.VISIBLE);
				filterPanel.setVisibility(View.GONE);
				searchPanel.startAnimation(fadeIn);
				searchPanel.clearAnimation();
				keyword = "";
				if(searched) {
					searched = false;
					keyword = "";
					pageIndex = 1;
					houseList.clear();
					refreshLayout.setRefreshing(true);
					loadHouses("", cityId, "", "", "", sortOrder, keyword, 15, pageIndex);
				}
				break;
			} else {
				// A keyword search clears the district, circle and price filters and their labels,
				// then reloads from page 1, so keyword and filters never combine.
				searched = true;
			}
			keyword = etSearch.getText().toString().trim();
			selectedDistrictPos = 0;
			selectedCirclePos = 0;
			rbDistrict.setText("区域");
			districtId = "";
			circleId = "";
			minPrice = "";
			maxPrice = "";
			rbPrice.setText("价格");
			pageIndex = 1;
			houseList.clear();
			refreshLayout.setRefreshing(true);
			loadHouses(districtId, cityId, circleId, minPrice, maxPrice, sortOrder, keyword, 15, pageIndex);
			break;
		case R.id.rb_filter_by_district:
			// The popups are blocked during a load, so the filters cannot change while a page is
			// being fetched.
			if(refreshLayout.isRefreshing()) return;
			// The popup receives the city id, the anchor view, the screen width, the district tab
			// and the previous selections.
			new FindTeaHouseDistrictPopup(this, activity, cityId, findViewById(R.id.line_popup_anchor),
					PhoneUtil.getScreenWidth(activity), rbDistrict, selectedDistrictPos, selectedCirclePos).show(true);
			break;
		case R.id.rb_filter_by_price:
			if(refreshLayout.isRefreshing()) return;
			new FindTeaHousePricePopup(this, activity,
					rbPrice, findViewById(R.id.line_popup_anchor)).show(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, TeaHouseDetailActivity.class);
		// The house id of the tapped row is passed as the "id" extra to the detail screen.
		intent.putExtra("id", adapter.getItem(position).getId());
		startActivity(intent);
	}
    
}
