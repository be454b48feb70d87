/*
 * Shows a paged list of expert entries, 15 rows per page, with pull-to-refresh at the top and
 * load-more at the bottom. A pull posts a refresh or load-more task that sets page and calls
 * loadPage. ExpertListCallback parses the reply, appends the rows to items and calls refreshList,
 * which rebuilds the adapter over all of items. Tapping a row opens ExpertSaidActivity with that
 * row's id.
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
import com.xh.xh_drinktea.adapter.ExpertAdapter;
import com.xh.xh_drinktea.modle.ExpertSiadModle;
import com.xh.xh_drinktea.ui.ExpertSaidActivity;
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
 * 名人说茶列表
 */
public class ExpertListFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener, OnSwipeRefreshListener {
	
	/**
	 * These views are package-visible so the callback can toggle them and stop the spinner, and
	 * they are null until initViews runs.
	 */
	SwipyRefreshLayout refreshLayout;
	MyListView listView;
	TextView emptyView;
	private ExpertAdapter adapter;
	/**
	 * pageItems holds only the latest page, while items holds every page loaded since the last
	 * refresh and backs the adapter.
	 */
	List<ExpertSiadModle> pageItems;
	List<ExpertSiadModle> items = new ArrayList<ExpertSiadModle>();
	/**
	 * One-based index of the last page requested. Refresh tasks reset it and load-more tasks raise
	 * it.
	 * The callback lowers it again when that page fails or comes back empty.
	 */
	int page = 1;

	/**
	 * Both values go out as decimal strings, so loadPage(15, 2) sends page_size "15" and
	 * page_index "2"; the callback built here receives the reply.
	 */
	final void loadPage(int size, int p) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page_size", size + "");
		map.put("page_index", p + "");
		new ApiRequest(context, false, map, "http://203.0.113.10/index.php/home/api/get_professor_list/", new ExpertListCallback(this));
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
		refreshLayout.setDirection(RefreshDirection.BOTH);
		emptyView = (TextView) findView(R.id.empty_view);
		emptyView.setText(getResources().getString(R.string.recommend_empty_txt));
	}

	final void refreshList() {
		if (adapter != null) {
			adapter = null;
		}
		adapter = new ExpertAdapter(context, items);
		listView.setAdapter(adapter);
		// Scrolls to the first row of the newest page: page 3 selects position 30, since each page
		// holds 15 rows.
		listView.setSelection((page - 1) * 15);
	}

	@Override
	public void onRefresh(RefreshDirection direction) {
		if (direction == RefreshDirection.TOP) {
			// Both tasks run about one second later through the layout's postDelayed, and other
			// directions are ignored.
			refreshLayout.postDelayed(new ExpertListRefreshTask(this), 1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new ExpertListLoadMoreTask(this), 1000);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		// initViews comes first because the request's callback uses the views. With page above 1,
		// items still holds earlier pages, so the list is rebuilt from them without a request.
		if (page == 1) {
			items.clear();
			refreshLayout.setRefreshing(true);
			loadPage(15, 1);
		} else {
			refreshList();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_framework_pullfresh_with_list, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, ExpertSaidActivity.class);
		intent.putExtra("id", adapter.getItem(position).getId());
		startActivity(intent);
	}
}
