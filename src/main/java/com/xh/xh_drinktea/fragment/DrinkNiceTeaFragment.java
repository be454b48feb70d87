/*
 * Shows a pull-to-refresh list of activities fetched fifteen rows per page, and opens a detail
 * screen for a tapped row. onActivityCreated builds the views and then either requests page one or
 * rebuilds the adapter from rows already held. onRefresh posts a reset task or a next-page task
 * after one second. Those tasks change page and drinkNiceTeas and then call requestDrinkNiceTeas,
 * whose response goes to a DrinkNiceTeaCallback built with this fragment. page and drinkNiceTeas
 * are package-visible so the tasks can share them with the fragment.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.DrinkAdapter;
import com.xh.xh_drinktea.modle.DrinkNiceTeaModle;
import com.xh.xh_drinktea.ui.DrinkNiceTeaActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrinkNiceTeaFragment extends BaseFragment implements 
		AdapterView.OnItemClickListener, OnSwipeRefreshListener{
	
	SwipyRefreshLayout refreshLayout;
	ListView listView;
	private DrinkAdapter adapter;
	List<DrinkNiceTeaModle> teas;
	TextView emptyView;
	/**
	 * Rows from all pages loaded so far. The adapter is built over this same list, and it is
	 * cleared only when page one is requested again.
	 */
	List<DrinkNiceTeaModle> drinkNiceTeas = new ArrayList<DrinkNiceTeaModle>();
	/**
	 * One-based index of the last page asked for. It also drives the scroll position in
	 * refreshAdapter.
	 */
	int page = 1;
	
	final void requestDrinkNiceTeas(int page_size, int page_index){
		Map<String, String> params = new HashMap<String, String>();
		// A missing user id is sent as uid "0" rather than left out, so every request carries a
		// uid.
		if (TextUtils.isEmpty(AppSettings.getUserId())) {
			params.put("uid", "0");
		}else {
			params.put("uid", AppSettings.getUserId());
		}
		params.put("page_size", page_size + "");
		params.put("page_index", page_index + "");
		String url = "http://203.0.113.10/index.php/home/api/get_activities_list/";
		new ApiRequest(activity, false, params, url, new DrinkNiceTeaCallback(this));
	}
	
	private void initViews(){
		refreshLayout = (SwipyRefreshLayout) findView(R.id.drink_nice_tea_swipylayout);
		listView = (ListView) findView(R.id.drink_nice_tea_listview);
		listView.setOnItemClickListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, 
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
        // BOTH makes the layout report top pulls (reset) and bottom pulls (next page) to
        // onRefresh.
        refreshLayout.setDirection(RefreshDirection.BOTH);
        
        emptyView = (TextView) findView(R.id.drink_nice_tea_empty_view);
        emptyView.setText(this.getResources().getString(R.string.noActivity));
	}
	
	final void refreshAdapter(){
		if(adapter != null){
			adapter = null;
		}
		
		adapter = new DrinkAdapter(activity, drinkNiceTeas);
		listView.setAdapter(adapter);
		// Scrolls to the first row of the newest page: with page 3 this is (3 - 1) * 15 = 30. The
		// 15 must match the page size used in requests.
		listView.setSelection((page - 1) * 15);
	}
	
	@Override
	public void onRefresh(RefreshDirection direction) {
        if(direction == RefreshDirection.TOP){  
        	// Only TOP and BOTTOM start a request; any other direction is ignored.
        	refreshLayout.postDelayed(new DrinkNiceTeaResetTask(this), 1000);
        }else if (direction == RefreshDirection.BOTTOM) {
        	refreshLayout.postDelayed(new DrinkNiceTeaNextPageTask(this), 1000);
        }
	}
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
        return inflater.inflate(R.layout.activity_fragment_drink_nice_tea, container, false);  
    }
	
	@Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
		super.onActivityCreated(savedInstanceState);
		
		initViews();
		
		// page is above 1 only after a next-page pull. In that case, when the view is rebuilt, the
		// rows already held are redrawn instead of fetched again.
		if (page == 1) {
			drinkNiceTeas.clear();
			
			refreshLayout.setRefreshing(true);
			requestDrinkNiceTeas(15, 1);
		}else {
			refreshAdapter();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, DrinkNiceTeaActivity.class);
		// Reads the tapped row through the adapter, so refreshAdapter must already have run. The
		// row's id goes out as the "id" extra.
		intent.putExtra("id", adapter.getItem(position).getId());
		startActivity(intent);
	}
	
}
