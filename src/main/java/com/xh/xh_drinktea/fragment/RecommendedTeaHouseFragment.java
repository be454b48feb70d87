/*
 * Shows recommended tea houses for a city and reports the list's full height to an
 * OnHeightMeasuredListener after each load. loadRecommendedTeaHouse sends the city id.
 * RecommendedTeaHouseResponseHandler replaces teaHouseList and calls refreshAdapter, and
 * RecommendedTeaHouseItemClickListener opens a tapped house. refreshAdapter and the handler read
 * listView, emptyView and heightListener, so onActivityCreated and setHeightListener must both
 * have run before a response arrives.
 */
package com.xh.xh_drinktea.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.FindTeaHouseAdapter;
import com.xh.xh_drinktea.modle.FindTeaHouseModle;
import com.xh.xh_drinktea.widget.OnHeightMeasuredListener;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class RecommendedTeaHouseFragment extends BaseFragment{
	MyListView listView;
	TextView emptyView;
	List<FindTeaHouseModle> teaHouseList;
	FindTeaHouseAdapter adapter;
	public OnHeightMeasuredListener heightListener;
	
	private void initViews(){
		listView = (MyListView) findView(R.id.my_listview);
		emptyView = (TextView) findView(R.id.empty_view);
		emptyView.setText(getResources().getString(R.string.noRecommendedTeaHouse));
		listView.setOnItemClickListener(new RecommendedTeaHouseItemClickListener(this));
	}

	final void refreshAdapter(){
		if(adapter != null){
			adapter = null;
		}
		
		adapter = new FindTeaHouseAdapter(activity, teaHouseList);
		listView.setAdapter(adapter);
		// Each load replaces the whole list, so the view goes back to the top.
		listView.setSelection(0);
		ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter != null) {  
            // Total height is the first row's natural height times the row count; for example, 90
            // × 4 = 360 pixels. The unspecified measure specs (0, 0) give that natural height.
            View listItem = listAdapter.getView(0, null, listView);
            listItem.measure(0, 0);
            
            heightListener.onHeightMeasured(listItem.getMeasuredHeight() * adapter.getCount());
        }
	}
	
	private void requestRecommendedTeaHouse(String cityId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", cityId);
		String url = "http://203.0.113.10/index.php/home/api/get_recommended_restaurant/";
		new ApiRequest(activity, false, params, url, new RecommendedTeaHouseResponseHandler(this));
	}
	
	public void setHeightListener(OnHeightMeasuredListener heightListener){
		this.heightListener = heightListener;
	}
	
	public void loadRecommendedTeaHouse(String cityId){
		requestRecommendedTeaHouse(cityId);
	}
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
        return inflater.inflate(R.layout.activity_fragment_find_tea_list, container, false);  
    }
	
	@Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	
}
