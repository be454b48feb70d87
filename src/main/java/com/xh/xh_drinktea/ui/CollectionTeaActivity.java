/*
 * Shows the user's collected teas in a pull-to-refresh swipe list, loaded from the server 15 at a
 * time. Each loaded page lands in fetchedTeas. refreshList then appends that page to teaList and
 * rebuilds the adapter over the whole list. Pulling down or up posts a reload or next-page task
 * after one second. Opening a tea starts the detail screen for a result; a positive result carries
 * back the tapped position, and that row is removed from teaList here.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.TastTeaAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.TastTeaModle;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.client.selview.separateListView.SwipeListView;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionTeaActivity extends BaseLoadingActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		OnSwipeRefreshListener {
	TextView emptyText;
	SwipyRefreshLayout refreshLayout;
	SwipeListView teaListView;
	TastTeaAdapter teaAdapter;
	/**
	 * Every item shown so far across pages; refreshList only ever appends to it.
	 */
	List<TastTeaModle> teaList = new ArrayList<TastTeaModle>();
	/**
	 * The most recent page only; refreshList copies it into teaList, so it must be emptied before
	 * any re-render that should not add it again.
	 */
	List<TastTeaModle> fetchedTeas;
	/**
	 * Page counter; the pageIndex parameter of loadCollections shadows it, so that method never
	 * changes this field.
	 */
	int pageIndex = 1;

	// 加载收藏茶的数据
	void loadCollections(final int pageSize, final int pageIndex) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("page_size", String.valueOf(pageSize));
		params.put("page_index", String.valueOf(pageIndex));
		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/get_collection_tea_list/",
				new CollectionTeaLoadCallback(
						this));
	}

	// 取消收藏
	void cancelCollection(String teaId, int position) {
		long time = System.currentTimeMillis();
		// The signature is the MD5 of timestamp, key, user id and tea id joined by underscores,
		// and the same time value is sent as the timestamp so both agree.
		String value = String.valueOf(time) + "_" + "YOUR_ACCESS_KEY"
				+ "_" + AppSettings.getUserId() + "_" + teaId;
		String signatureCode = Md5Utils.md5(value);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("tea_id", teaId);
		params.put("timestamp", String.valueOf(time));
		params.put("signature_code", signatureCode.toLowerCase());
		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/cancel_collection_tea/",
				new CollectionTeaDeleteCallback(this, position));
	}

	// 初始化View
	private void initViews() {
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		// The spinner shows from the start because onCreate begins the first load right after
		// initViews.
		refreshLayout.setRefreshing(true);
		// BOTH allows pulling at the top and at the bottom, and onRefresh tells the two apart.
		refreshLayout.setDirection(RefreshDirection.BOTH);
		teaListView = (SwipeListView) findViewById(R.id.swipelist);
		teaListView
				.setOnItemClickListener(CollectionTeaActivity.this);
		emptyText = (TextView) findViewById(R.id.empty_view);
		emptyText.setText(getString(R.string.empty_tea_collection));
		// 绘制Title
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText(getString(R.string.my_collection));
		findViewById(R.id.title_left).setOnClickListener(this);

	}

	// 刷新列表数据
	final void refreshList() {
		// Adds the last page to the end: 15 rows shown plus a page of 15 gives 30 rows.
		if (fetchedTeas.size() > 0) {
			for (TastTeaModle item : fetchedTeas) {
				teaList.add(item);
			}
		}

		if (teaAdapter != null) {
			teaAdapter = null;
		}

		// A new adapter is built over the whole list every time, so the list is redrawn from its
		// first row.
		teaAdapter = new TastTeaAdapter(activity, teaList);
		teaListView.setAdapter(teaAdapter);
		// The width of the row's swipe-revealed right view is passed to the adapter.
		teaAdapter.setItemWidth(teaListView.getRightViewWidth());
		teaAdapter
				.setOnItemClickListener(new CollectionTeaItemClickListener(
						CollectionTeaActivity.this));
	}

	@Override
	public void onRefresh(RefreshDirection direction) {
		if (direction == RefreshDirection.TOP) {
			// Both branches wait 1000 ms before their task runs.
			refreshLayout.postDelayed(
					new CollectionTeaRefreshTask(
							CollectionTeaActivity.this),
					1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout
					.postDelayed(new CollectionTeaLoadMoreTask(
							CollectionTeaActivity.this),
							1000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RequestCodes.REQUEST_DEFAULT
				&& resultCode == RequestCodes.RESULT_OK) {
			// Cleared first so that refreshList below redraws teaList without appending the last
			// page a second time.
			fetchedTeas.clear();
			int position = data.getIntExtra("position",
					RequestCodes.NONE);
			// The position is the one onItemClick put into the intent, so it indexes the same
			// teaList the adapter shows.
			teaList.remove(position);
			if (teaList.size() > 0) {
				refreshList();
			} else {
				// Once the last row is gone, paging restarts at 1 and the first page is requested
				// again with the spinner showing.
				pageIndex = 1;
				teaList.clear();
				refreshLayout.setRefreshing(true);
				loadCollections(15, pageIndex);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tast_tea);
		initViews();
		// First page, 15 items.
		loadCollections(15, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, TastTeaDetailActivity.class);
		// The position goes along and comes back in onActivityResult to name the row to remove.
		intent.putExtra("id", teaAdapter.getItem(position).getId());
		intent.putExtra("position", position);
		intent.putExtra("requestCode", RequestCodes.REQUEST_DEFAULT);
		startActivityForResult(intent, RequestCodes.REQUEST_DEFAULT);
	}
}
