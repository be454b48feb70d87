/*
 * Shows a list of recommended teas and, after each load, reports the list's total height to an
 * OnHeightMeasuredListener. loadRecommendedTea sends the request, and
 * RecommendedTeaResponseHandler fills teaList and calls refreshAdapter.
 * RecommendedTeaItemClickListener opens a tapped tea. The views are created in onActivityCreated,
 * and the response path reads heightListener, so both must be in place before a response arrives.
 */
package com.xh.xh_drinktea.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.TastTeaAdapter;
import com.xh.xh_drinktea.modle.TastTeaModle;
import com.xh.xh_drinktea.widget.OnHeightMeasuredListener;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.List;

public class RecommendedTeaFragment extends BaseFragment{
	MyListView listView;
	TextView emptyView;
	List<TastTeaModle> teaList;
	TastTeaAdapter adapter;
	public OnHeightMeasuredListener heightListener;
	
	private void initViews(){
		listView = (MyListView) findView(R.id.my_listview);
		emptyView = (TextView) findView(R.id.empty_view);
		emptyView.setText(getResources().getString(R.string.noTea));
		listView.setOnItemClickListener(new RecommendedTeaItemClickListener(this));
	}

	final void refreshAdapter(){
		if(adapter != null){
			adapter = null;
		}
		
		adapter = new TastTeaAdapter(activity, teaList);
		listView.setAdapter(adapter);
		
		ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter != null) {  
            // Height comes from the first row only: a 120-pixel row with 5 items reports 600. Rows
            // of other heights are not taken into account.
            View listItem = listAdapter.getView(0, null, listView);
            // measure(0, 0) passes unspecified specs, which gives the row its natural size.
            listItem.measure(0, 0);
            
            heightListener.onHeightMeasured(listItem.getMeasuredHeight() * adapter.getCount());
        }
	}
	
	private void requestRecommendedTea(String cityId){
		String url = "http://203.0.113.10/index.php/home/api/get_recommended_tea/";
		new ApiRequest(activity, false, null, url, new RecommendedTeaResponseHandler(this));
	}
	
	public void setHeightListener(OnHeightMeasuredListener heightListener){
		this.heightListener = heightListener;
	}
	
	public void loadRecommendedTea(String cityId){
		requestRecommendedTea(cityId);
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
