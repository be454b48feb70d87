/*
 * Lists the gatherings the user has published, in pages of 15. Pulling down reloads from the top
 * and pulling up loads the next page, each after a short delay, through PublishedPlayRefreshTask
 * and PublishedPlayLoadMoreTask. PublishedPlayResponseListener handles each reply, and refreshList
 * appends newHouses to houses and rebuilds the adapter. A successful return from the detail screen
 * triggers the same reload as a pull from the top.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.PublishedTeaHouseAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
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
 * 我发布的闲聚列表
 */
public class PublishedPlayActivity extends BaseLoadingActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnSwipeRefreshListener {
	SwipyRefreshLayout refreshLayout;
	MyListView listView;
	TextView emptyView;
	/**
	 * Holds every item loaded so far, across pages; list positions index into it directly.
	 */
	List<PublishedTeaHouseModle> houses = new ArrayList<PublishedTeaHouseModle>();
	/**
	 * Must hold the latest page before refreshList runs, since it is appended as a whole.
	 */
	List<PublishedTeaHouseModle> newHouses;

	/**
	 * The field page is used by refreshList to decide where to scroll. The page argument of
	 * loadActivities is a separate local.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseLayout();
		setContentView(R.layout.activity_published_play);
		initViews();
		refreshLayout.setRefreshing(true);
		// The first page is requested with the refresh spinner already showing.
		loadActivities(15, 1);
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_nav_title)).setText(getString(R.string.play_my_published));
		findViewById(R.id.btn_nav_left).setOnClickListener(this);
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.play_published_waterdrop_refresh);
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		// BOTH allows pulls from either end; onRefresh tells them apart by direction.
		refreshLayout.setDirection(RefreshDirection.BOTH);
		listView = (MyListView) findViewById(R.id.play_published_waterdrop_listview);
		listView.setOnItemClickListener(this);
		emptyView = (TextView) findViewById(R.id.no_data_txt_published_house);
	}

	/**
	 * 本人发布的闲聚, 按页加载
	 */
	void loadActivities(int pageSize, int page) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", AppSettings.getUserId());
		// Page size and index are sent as decimal strings, e.g. 15 and 2 become "15" and "2".
		paramsMap.put("page_size", "" + pageSize);
		paramsMap.put("page_index", "" + page);
		new ApiRequest(activity, false, paramsMap,
				"http://203.0.113.1/index.php/home/api/get_user_activities_list/",
				new PublishedPlayResponseListener(this, page));
	}

	void refreshList() {
		houses.addAll(newHouses);
		// A new adapter is built over the whole list on each refresh, so the list view jumps to
		// its top; the setSelection that follows restores the position.
		listView.setAdapter(new PublishedTeaHouseAdapter(activity, houses));
		// Scrolls to the first item of the current page, e.g. page 3 gives 30. This assumes every
		// earlier page held 15 items.
		listView.setSelection((page - 1) * 15);
	}

	@Override
	public void onRefresh(RefreshDirection direction) {
		if (direction == RefreshDirection.TOP) {
			// Both pulls wait 1000 ms before their task runs.
			refreshLayout.postDelayed(new PublishedPlayRefreshTask(this), 1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new PublishedPlayLoadMoreTask(this), 1000);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, UserActivitiesInfoActivity.class);
		// The position matches houses because the adapter is built over that same list.
		intent.putExtra("id", houses.get(position).getId());
		intent.putExtra("uid", AppSettings.getUserId());
		startActivityForResult(intent, RequestCodes.REQUEST_DEFAULT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 修改后重新加载第一页
		if (requestCode == RequestCodes.REQUEST_DEFAULT && resultCode == RequestCodes.RESULT_OK) {
			refreshLayout.setRefreshing(true);
			// The task runs at once on this thread, with no delay, unlike a pull from the top.
			new PublishedPlayRefreshTask(this).run();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_left:
			finish();
			break;
		default:
			break;
		}
	}
}
