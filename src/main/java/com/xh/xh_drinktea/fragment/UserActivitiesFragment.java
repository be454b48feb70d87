/*
 * Shows a paged list of published tea-house items fetched 15 at a time from a remote endpoint.
 * Pulling down reloads page 1 and pulling up loads the next page, each through a runnable posted
 * one second later. These runnables, onActivityCreated and onActivityResult all share and change
 * pageIndex and teaHouses. Every request hands this fragment to a PublishedTeaHouseCallback, and
 * refreshAdapter then shows the result. Tapping a row opens a detail screen for a result, and an
 * OK result rebuilds the list from page 1.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.PublishedTeaHouseAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea.ui.UserActivitiesInfoActivity;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;
import com.xh.xh_drinktea_lib.client.page.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserActivitiesFragment extends BaseDialogFragment implements
		AdapterView.OnItemClickListener, OnSwipeRefreshListener {
	SwipyRefreshLayout refreshLayout;
	MyListView listView;
	/**
	 * Holds the items of every page loaded so far. It is cleared each time loading restarts at
	 * page 1, so that pages are not shown twice.
	 */
	List<PublishedTeaHouseModle> teaHouses = new ArrayList<PublishedTeaHouseModle>();
	List<PublishedTeaHouseModle> publishedHouses;
	/**
	 * One-based page number and the last page requested. Every request asks for 15 items, so page
	 * 1 means the list is being rebuilt from the start.
	 * The callback lowers it again when that page fails or comes back empty.
	 */
	int pageIndex = 1;
	TextView emptyView;

	private PublishedTeaHouseAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user_activities, container,
				false);
	}

	/**
	 * Builds a new adapter over the whole of teaHouses on each call instead of updating the old
	 * one, then scrolls to the newest page.
	 */
	final void refreshAdapter() {
		if (adapter != null) {
			adapter = null;
		}
		System.out.println(teaHouses.size() + "=========");
		adapter = new PublishedTeaHouseAdapter(activity, teaHouses);
		listView.setAdapter(adapter);
		// Jumps to the first row of the latest page. For example, with pageIndex 3 the selection
		// is (3 - 1) * 15 = 30, the first item of page 3.
		listView.setSelection((pageIndex - 1) * 15);
	}

	/**
	 * Sends page_size and page_index as string parameters. The ApiRequest is not kept; the
	 * callback gets this fragment so it can update pageIndex and teaHouses when the reply arrives.
	 */
	final void loadActivities(int page_size, int page_index) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page_size", "" + page_size);
		params.put("page_index", "" + page_index);
		new ApiRequest(activity, false, params,
				"http://203.0.113.1/index.php/home/api/get_user_activities_list/",
				new PublishedTeaHouseCallback(this));
	}

	/**
	 * Must run before any load or adapter refresh, because those use listView and refreshLayout.
	 * Setting direction BOTH lets onRefresh receive both TOP and BOTTOM.
	 */
	private void initViews() {
		refreshLayout = (SwipyRefreshLayout) findView(R.id.xc_user_activities_refresh_layout);
		listView = (MyListView) findView(R.id.xc_user_activities_listview);
		listView.setOnItemClickListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setDirection(RefreshDirection.BOTH);
		emptyView = (TextView) findView(R.id.xc_user_activities_empty_hint);
	}

	@Override
	public void onRefresh(RefreshDirection direction) {
		// Any direction other than TOP or BOTTOM is ignored. The one-second postDelayed runs the
		// load later on the layout's thread.
		if (direction == RefreshDirection.TOP) {
			refreshLayout.postDelayed(new TopRefreshRunnable(this), 1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new BottomLoadRunnable(this), 1000);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		// On page 1 the list is fetched afresh with the spinner shown. Once pageIndex has moved
		// past 1, the items already held are shown again through refreshAdapter and no request is
		// made.
		if (pageIndex == 1) {
			teaHouses.clear();
			refreshLayout.setRefreshing(true);
			loadActivities(15, 1);
		} else {
			refreshAdapter();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for REQUEST_DEFAULT, the code used by onItemClick, reloads the list,
		// dropping every page loaded so far.
		if (requestCode == RequestCodes.REQUEST_DEFAULT
				&& resultCode == RequestCodes.RESULT_OK) {
			pageIndex = 1;
			teaHouses.clear();
			loadActivities(15, pageIndex);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the id and the user's uid from the adapter item at the tapped position, so adapter
		// must already be set by refreshAdapter.
		Intent intent = new Intent(activity, UserActivitiesInfoActivity.class);
		intent.putExtra("id", adapter.getItem(position).getId());
		intent.putExtra("uid", adapter.getItem(position).getUser().getUid());
		startActivityForResult(intent, RequestCodes.REQUEST_DEFAULT);
	}
}
