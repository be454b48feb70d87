/*
 * Lists the tea activities the current user has joined, with pull-to-refresh at both ends.
 * loadActivities sends a paged request whose response goes to JoinPlayListCallback. refreshAdapter
 * appends loadedActivities to activityList and rebinds the list, so loadedActivities must be set
 * before it runs. Pulling from the top or the bottom posts a reload task or a load-more task,
 * which share pageIndex with this class.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.DrinkNiceTeaAdapter;
import com.xh.xh_drinktea.modle.DrinkNiceTeaModle;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.client.selview.separateListView.SwipeListView;
import com.xh.xh_drinktea_lib.request.ApiRequest;
import com.xh.xh_drinktea_lib.client.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参与喝茶列表
 * 
 */
public class JoinPlayActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnSwipeRefreshListener{
	TextView emptyText;
	SwipeListView listView;
	SwipyRefreshLayout refreshLayout;
	DrinkNiceTeaAdapter adapter;
	/**
	 * Holds every page shown so far; refreshAdapter only ever appends to it.
	 */
	List<DrinkNiceTeaModle> activityList = new ArrayList<DrinkNiceTeaModle>();
	/**
	 * refreshAdapter iterates this list, so it must be non-null when that method is called.
	 */
	List<DrinkNiceTeaModle> loadedActivities;
	
	/**
	 * Current page, starting at 1. refreshAdapter uses it to scroll to the first row of the newest
	 * page.
	 */
	int pageIndex = 1;

	/**
	 * The page size and page number are sent as decimal strings along with the stored user id.
	 */
	void loadActivities(int pageSize,int page) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", AppSettings.getUserId());
		paramsMap.put("page_size", "" + pageSize);
		paramsMap.put("page_index", "" + page);
		new ApiRequest(activity, false, paramsMap,
				"http://203.0.113.10/index.php/home/api/get_join_activities_list/",
				new JoinPlayListCallback(this));
	}
	
	private void initViews(){
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refresh_layout_join);
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(this);
		// The spinner is shown at once, because onCreate starts the first load straight after
		// initViews.
		refreshLayout.setRefreshing(true);
		refreshLayout.setDirection(RefreshDirection.BOTH);
		listView = (SwipeListView) findViewById(R.id.swipe_list_view);
		listView.setOnItemClickListener(this);
		emptyText = (TextView) findViewById(R.id.text_play_hint);
		emptyText.setText(getResources().getString(R.string.message_play));
		((TextView) findViewById(R.id.text_title)).setText(getString(R.string.activity_delete));
		findViewById(R.id.image_back).setOnClickListener(this);
	}
	
	final void refreshAdapter() {
		for (DrinkNiceTeaModle modle : loadedActivities) {
			activityList.add(modle);
		}
		if (adapter != null) {
			adapter = null;
		}
		// A fresh adapter is built over the whole accumulated list on every call, so the swipe
		// width and delete listener are set again each time.
		adapter = new DrinkNiceTeaAdapter(activity, activityList);
		listView.setAdapter(adapter);
		// Assumes 15 rows per page, the size onCreate requests. For example, pageIndex 3 scrolls
		// to position (3 - 1) * 15 = 30, the first row of page 3.
		listView.setSelection((pageIndex - 1) * 15);
		adapter.setItemWidth(listView.getRightViewWidth());
		adapter.setListener(new JoinPlayDeleteListener(this));
	}
	
	@Override
	public void onRefresh(RefreshDirection direction) {
		if (direction == RefreshDirection.TOP) {
			// Both directions wait 1000 ms before the posted task runs.
			refreshLayout.postDelayed(new JoinPlayReloadTask(this), 1000);
		} else if (direction == RefreshDirection.BOTTOM) {
			refreshLayout.postDelayed(new JoinPlayLoadMoreTask(this), 1000);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.image_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_play);
		initViews();
		loadActivities(15, 1);
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(activity, DrinkNiceTeaActivity.class);
		// position indexes straight into the adapter's list, whose id is passed on as the "id"
		// extra.
		intent.putExtra("id", adapter.getItem(position).getId());
		startActivity(intent);
	}


}
