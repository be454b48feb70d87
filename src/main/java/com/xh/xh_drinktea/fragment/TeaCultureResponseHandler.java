/*
 * Fills CultureListFragment's cultureList from the tea culture response and calls setupAdapter, or
 * shows the empty view when the array is empty. Each response replaces the list rather than adding
 * to it. Every path, including results other than 1 and parse errors, stops the refresh spinner.
 * onResult does nothing.
 */
package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.xh.xh_drinktea.modle.TeaCultureModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TeaCultureResponseHandler implements ApiCallback{
	final CultureListFragment fragment;
	TeaCultureResponseHandler(final CultureListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(int result, String returnMsg) {
		
	}

	@Override
	public void onResultWithData(int result, String returnMsg, JSONObject data) {
		try {
			if(result == 1){
				JSONArray returnData = data.getJSONArray("returnData");
				if(returnData.length() > 0){
					fragment.cultureList = new ArrayList<TeaCultureModle>();
					
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					
					for (int i = 0; i < returnData.length(); i++) {
						JSONObject jsonItem = returnData.getJSONObject(i);
						TeaCultureModle tea = new TeaCultureModle();
						// Only pic_add, name, info and create_time are read. A missing key throws,
						// so setupAdapter is skipped and the catch stops the spinner.
						tea.setPic_add(jsonItem.getString("pic_add"));
						tea.setName(jsonItem.getString("name"));
						tea.setInfo(jsonItem.getString("info"));
						tea.setCreate_time(jsonItem.getString("create_time"));
						
						fragment.cultureList.add(tea);
					}
					
					fragment.setupAdapter();
				}else {
					fragment.listView.setVisibility(View.GONE);
					fragment.emptyView.setVisibility(View.VISIBLE);
				}
				fragment.refreshLayout.setRefreshing(false);
			}else {
				fragment.refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			fragment.refreshLayout.setRefreshing(false);
		}
	}
	
}
