package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.FindTeaHouseModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FindTeaHouseListCallback implements ApiCallback {
final FindTeaHouseActivity activity;
	
 FindTeaHouseListCallback(FindTeaHouseActivity activity){
	 this.activity = activity;
 }

	/**
	 * A non-empty page replaces pendingHouses, which is handed to updateHouseList. The spinner
	 * stops on every path.
	 */
	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		try {
			if(error == 1){
				//成功
				JSONArray houses_info = data.getJSONArray("returnData");
				if(houses_info.length() > 0){
					activity.pendingHouses = new ArrayList<FindTeaHouseModle>();
					activity.listView.setVisibility(View.VISIBLE);
					activity.tvEmpty.setVisibility(View.GONE);
					// A missing field in any item throws, so the whole page is dropped.
					for(int i =0; i < houses_info.length();i++){
						JSONObject item = houses_info.getJSONObject(i);
						FindTeaHouseModle fm = new FindTeaHouseModle();
						fm.setId(item.getString("id"));
						fm.setLogo(item.getString("logo"));
						fm.setName(item.getString("name"));
						fm.setScore(item.getString("score"));
						fm.setLongitude(item.getString("longitude"));
						fm.setLatitude(item.getString("latitude"));
						fm.setAverage_price(item.getString("average_price"));
						fm.setAddress(item.getString("address"));
						fm.setComment_count(item.getString("comment_count"));
						activity.pendingHouses.add(fm);
					}
					if(activity.pendingHouses.size() > 0){
						activity.updateHouseList();
					}
				}else{
					// An empty first page shows the empty view. An empty later page only shows a
					// toast and keeps the rows already shown.
					if(activity.pageIndex == 1){//第一次加载没数据
						activity.listView.setVisibility(View.GONE);
						activity.tvEmpty.setVisibility(View.VISIBLE);
					}else{//滑动加载没数据了
						activity.showToast("没有更多数据了");
					}
				}
				activity.refreshLayout.setRefreshing(false);
			}else{
				activity.refreshLayout.setRefreshing(false);
			}
			} catch (Exception e) { 
				activity.refreshLayout.setRefreshing(false);
			}
	}

	@Override
	public void onResult(int error, String message) {

	}
}
