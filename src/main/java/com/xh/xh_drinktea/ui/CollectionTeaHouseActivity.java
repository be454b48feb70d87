/*
 * Lists the tea houses the user has collected, paged 15 at a time, in a swipe list that refreshes
 * from either end. Each server page is put in fetchedHouses. refreshList appends that page to
 * houseList and sets a new HouseAdapter over all rows. A pull at the top or bottom posts a refresh
 * or load-more task one second later. A tapped house opens its detail screen for a result; when it
 * returns RESULT_OK, the row at the returned position is dropped and the list is redrawn or
 * reloaded.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.HouseAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.FindTeaHouseModle;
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

public class CollectionTeaHouseActivity extends BaseLoadingActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		OnSwipeRefreshListener {
	TextView emptyText;
	SwipyRefreshLayout refreshLayout;
	SwipeListView houseListView;
	HouseAdapter houseAdapter;
	/**
	 * All rows loaded so far; only refreshList adds to it and only onActivityResult removes from
	 * it.
	 */
	List<FindTeaHouseModle> houseList = new ArrayList<FindTeaHouseModle>();
	/**
	 * Holds only the latest page; refreshList reads it and onActivityResult empties it.
	 */
	List<FindTeaHouseModle> fetchedHouses;
	/**
	 * Reset to 1 when the list empties; the loadCollections parameter of the same name hides this
	 * field inside that method.
	 */
	int pageIndex = 1;

	// 加载收藏茶楼数据
	void loadCollections(final int pageSize, final int pageIndex) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("page_size", String.valueOf(pageSize));
		params.put("page_index", String.valueOf(pageIndex));
		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/get_collection_restaurant_list/",
				new CollectionTeaHouseLoadCallback(this));
	}

	// 取消收藏
	void cancelCollection(String restaurantId, int position) {
		long time = System.currentTimeMillis();
		// MD5 over timestamp, key, user id and restaurant id with underscores between; the request
		// carries that same timestamp and the lower-case hash.
		String value = String.valueOf(time) + "_" + "YOUR_ACCESS_KEY"
				+ "_" + AppSettings.getUserId() + "_" + restaurantId;
		String signatureCode = Md5Utils.md5(value);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("restaurant_id", restaurantId);
		params.put("timestamp", String.valueOf(time));
		params.put("signature_code", signatureCode.toLowerCase());
		new ApiRequest(activity, false, params,
				"http://203.0.113.10/index.php/home/api/cancel_collection_restaurant/",
				new CollectionRemoveCallback(this, position));
	}

	// 初始化View
	private void initViews() {
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		// Shown at once because onCreate starts loading right after this setup.
		refreshLayout.setRefreshing(true);
		refreshLayout.setDirection(RefreshDirection.BOTH);
		houseListView = (SwipeListView) findViewById(R.id.swipelist);
		houseListView
				.setOnItemClickListener(CollectionTeaHouseActivity.this);
		emptyText = (TextView) findViewById(R.id.empty_view);
		// 绘制Title
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText(getString(R.string.my_collection_tea_house));
		findViewById(R.id.title_left).setOnClickListener(this);

	}

	// 刷新列表数据
	final void refreshList() {
		// Appends the newest page: 30 rows shown and a page of 15 makes 45.
		if (fetchedHouses.size() > 0) {
			for (FindTeaHouseModle item : fetchedHouses) {
				houseList.add(item);
			}
		}
		if (houseAdapter != null) {
			houseAdapter = null;
		}
		// Rebuilt on every call over the full houseList, so the list view restarts at the top.
		houseAdapter = new HouseAdapter(activity,
				houseList);
		houseListView.setAdapter(houseAdapter);
		// The right view width of the swipe list is given to the adapter.
		houseAdapter.setWidth(houseListView.getRightViewWidth());
		houseAdapter
				.setClickListener(new CollectionTeaHouseItemClickListener(
						CollectionTeaHouseActivity.this));
	}

	@Override
	public void onRefresh(RefreshDirection direction) {
		if (direction == RefreshDirection.TOP) {
			// TOP and BOTTOM each post their task with a 1000 ms delay.
			refreshLayout
					.postDelayed(
							new CollectionTeaHouseRefreshTask(
									CollectionTeaHouseActivity.this),
							1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new CollectionTeaHouseLoadMoreTask(
					CollectionTeaHouseActivity.this), 1000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RequestCodes.REQUEST_DEFAULT
				&& resultCode == RequestCodes.RESULT_OK) {
			// Emptied so the refreshList call below shows houseList without adding the previous
			// page again.
			fetchedHouses.clear();
			int position = data.getIntExtra("position",
					RequestCodes.NONE);
			// Removes the row whose position onItemClick put into the detail intent.
			houseList.remove(position);
			if (houseList.size() > 0) {
				refreshList();
			} else {
				// With no rows left, the first page of 15 is fetched again from page 1.
				pageIndex = 1;
				houseList.clear();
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
		loadCollections(15, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, TeaHouseDetailActivity.class);
		intent.putExtra("id", houseAdapter.getItem(position).getId());
		// Returned in onActivityResult to pick the row to remove.
		intent.putExtra("position", position);
		intent.putExtra("requestCode", RequestCodes.REQUEST_DEFAULT);
		startActivityForResult(intent, RequestCodes.REQUEST_DEFAULT);
	}

}
