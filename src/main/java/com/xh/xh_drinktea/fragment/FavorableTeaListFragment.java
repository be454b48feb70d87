/*
 * Shows the discount-tea list, 15 rows per page, with pull-to-refresh at the top and load-more at
 * the bottom. Each pull posts a task that sets page and calls loadPage. FavorableTeaCallback fills
 * pageItems and calls refreshList, which folds them into items and rebuilds the adapter. Tapping a
 * row opens TastTeaDetailActivity with that row's id.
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
import com.xh.xh_drinktea.adapter.FavorableTeaAdapter;
import com.xh.xh_drinktea.modle.FavorableTeaModle;
import com.xh.xh_drinktea.ui.TastTeaDetailActivity;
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

/**
 * 特惠茶列表
 */
public class FavorableTeaListFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener, OnSwipeRefreshListener {
	
	/**
	 * These are package-visible so the callback can show or hide the list and the empty view and
	 * stop the spinner.
	 */
	SwipyRefreshLayout refreshLayout;
	MyListView listView;
	TextView emptyView;
	private FavorableTeaAdapter adapter;
	/**
	 * pageItems is the latest parsed page, and items is everything shown, backing the adapter.
	 */
	List<FavorableTeaModle> pageItems;
	List<FavorableTeaModle> items = new ArrayList<FavorableTeaModle>();
	/**
	 * One-based index of the last page requested. Refresh tasks reset it and load-more tasks raise
	 * it.
	 * The callback lowers it again when that page fails or comes back empty.
	 */
	int page = 1;

	/**
	 * For example, loadPage(15, 3) sends page_size "15" and page_index "3", and the reply goes to
	 * a new FavorableTeaCallback for this fragment.
	 */
	final void loadPage(int size, int p) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page_size", size + "");
		map.put("page_index", p + "");
		new ApiRequest(context, false, map, "http://203.0.113.10/index.php/home/api/get_discount_tea_list/", new FavorableTeaCallback(this));
	}

	private void initViews() {
		refreshLayout = (SwipyRefreshLayout) findView(R.id.refresh_layout);
		listView = (MyListView) findView(R.id.list_view);
		listView.setOnItemClickListener(this);
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		// Shows the spinner for the first load, which starts in onActivityCreated.
		refreshLayout.setRefreshing(true);
		refreshLayout.setDirection(RefreshDirection.BOTH);
		emptyView = (TextView) findView(R.id.empty_view);
		emptyView.setText(getResources().getString(R.string.favorable_tea_empty_txt));
	}

	final void refreshList() {
		// Page 1 means a fresh list, so earlier rows are dropped before the new page is added.
		if (page == 1) {
			items.clear();
		}
		for (FavorableTeaModle m : pageItems) {
			items.add(m);
		}
		if (adapter != null) {
			adapter = null;
		}
		adapter = new FavorableTeaAdapter(context, items);
		listView.setAdapter(adapter);
		// Jumps to the newest page's first row: on page 2 that is position 15.
		listView.setSelection((page - 1) * 15);
	}

	@Override
	public void onRefresh(RefreshDirection direction) {
		if (direction == RefreshDirection.TOP) {
			// Tasks run about one second later through postDelayed, and directions other than TOP
			// and BOTTOM do nothing.
			refreshLayout.postDelayed(new FavorableTeaRefreshTask(this), 1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new FavorableTeaLoadMoreTask(this), 1000);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		// Every creation starts over at page 1, after initViews has set the views the callback
		// uses.
		page = 1;
		loadPage(15, 1);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_framework_pullfresh_with_list, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, TastTeaDetailActivity.class);
		intent.putExtra("id", adapter.getItem(position).getId());
		startActivity(intent);
	}
}
