/*
 * Turns the order-list response into OrderModle rows with Gson, appends them to the fragment's
 * orderList, redraws, and always ends the refresh spinner. After an error result, an exception or
 * an empty later page, it moves page back by one (never below 1). The next bottom pull then asks
 * for the same page again.
 */
package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.xh.xh_drinktea.modle.OrderModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderListResponseHandler implements ApiCallback{
	final OrderListFragment fragment;
	OrderListResponseHandler(final OrderListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(int result, String returnMsg) {
		
		// Example: page 3 becomes 2, and page 1 stays 1.
		fragment.page = Math.max(1, fragment.page - 1);
		fragment.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onResultWithData(int result, String returnMsg, JSONObject data) {
		try {
			if(result == 1){
				JSONArray returnData = data.getJSONArray("returnData");
				if(returnData.length() > 0){
					// orders holds only this response's rows, while orderList keeps the rows of
					// all pages.
					fragment.orders = new ArrayList<OrderModle>();
					
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					
					for (int i = 0; i < returnData.length(); i++) {
						JSONObject jsonItem = returnData.getJSONObject(i);
						OrderModle order = new Gson().fromJson(jsonItem.toString(), OrderModle.class);
						
						fragment.orders.add(order);
					}
					if (fragment.orders.size() > 0) {
						for (OrderModle order : fragment.orders) {
							fragment.orderList.add(order);
						}
						fragment.refreshAdapter();
					}
					
				}else {
					// An empty first page shows the empty view. An empty later page keeps the
					// existing rows; for example, an empty page 4 sets page back to 3.
					if (fragment.page == 1) {
						fragment.listView.setVisibility(View.GONE);
						fragment.emptyView.setVisibility(View.VISIBLE);
					}else {
						fragment.showToast("没有更多数据了");
						fragment.page--;
					}
				}
				fragment.refreshLayout.setRefreshing(false);
			}else {
				fragment.page = Math.max(1, fragment.page - 1);
				fragment.refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			fragment.page = Math.max(1, fragment.page - 1);
			fragment.refreshLayout.setRefreshing(false);
		}
		
	}
	
}
