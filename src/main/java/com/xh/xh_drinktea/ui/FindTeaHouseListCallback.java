/*
 * Turns one page of tea-house results into FindTeaHouseModle objects in the activity's
 * pendingHouses and hands them to updateHouseList, or shows the empty view or a no-more-data toast
 * when the page is empty. Every outcome, including codes other than 1 and parse exceptions, ends
 * by stopping the pull-to-refresh spinner. onResult ignores its call.
 */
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

	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		try {
			if(error == 1){
				//成功
				JSONArray houses = data.getJSONArray("returnData");
				if(houses.length() > 0){
					// pendingHouses is a new list for each non-empty page, so it holds only this
					// page's houses when updateHouseList runs.
					activity.pendingHouses = new ArrayList<FindTeaHouseModle>();
					activity.listView.setVisibility(View.VISIBLE);
					activity.tvEmpty.setVisibility(View.GONE);
					for(int i =0; i < houses.length();i++){
						JSONObject item = houses.getJSONObject(i);
						FindTeaHouseModle house = new FindTeaHouseModle();
						house.setId(item.getString("id"));
						house.setLogo(item.getString("logo"));
						house.setName(item.getString("name"));
						house.setScore(item.getString("score"));
						house.setLongitude(item.getString("longitude"));
						house.setLatitude(item.getString("latitude"));
						house.setAverage_price(item.getString("average_price"));
						house.setAddress(item.getString("address"));
						house.setComment_count(item.getString("comment_count"));
						activity.pendingHouses.add(house);
					}
					if(activity.pendingHouses.size() > 0){
						activity.updateHouseList();
					}
				}else{
					// pageIndex tells the empty cases apart: an empty page 1 means there are no
					// results at all and shows tvEmpty, while an empty later page means the list
					// is used up.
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
