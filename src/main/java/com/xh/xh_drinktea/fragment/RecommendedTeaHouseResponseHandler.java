/*
 * Parses the recommended tea house response field by field into FindTeaHouseModle rows. It then
 * either replaces the fragment's teaHouseList and redraws it, or shows the empty view and reports
 * that view's height. Only a result of 1 is acted on. Other results, and the empty onResult, leave
 * the screen unchanged.
 */
package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.xh.xh_drinktea.modle.FindTeaHouseModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendedTeaHouseResponseHandler implements ApiCallback{
	final RecommendedTeaHouseFragment fragment;
	RecommendedTeaHouseResponseHandler(final RecommendedTeaHouseFragment fragment){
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
					// A fresh list is made for each response, so results replace the old rows
					// rather than adding to them.
					fragment.teaHouseList = new ArrayList<FindTeaHouseModle>();
					
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					
					for (int i = 0; i < returnData.length(); i++) {
						JSONObject jsonItem = returnData.getJSONObject(i);
						FindTeaHouseModle teaHouse = new FindTeaHouseModle();
						// getString throws when a key is missing, which ends the loop in the
						// catch. The adapter is then not rebuilt, and the previous rows stay on
						// screen.
						teaHouse.setId(jsonItem.getString("id"));
						teaHouse.setLogo(jsonItem.getString("logo"));
						teaHouse.setName(jsonItem.getString("name"));
						teaHouse.setScore(jsonItem.getString("score"));
						teaHouse.setLongitude(jsonItem.getString("longitude"));
						teaHouse.setLatitude(jsonItem.getString("latitude"));
						teaHouse.setAverage_price(jsonItem.getString("average_price"));
						teaHouse.setAddress(jsonItem.getString("address"));
						teaHouse.setComment_count(jsonItem.getString("comment_count"));
						
						fragment.teaHouseList.add(teaHouse);
					}
					
					fragment.refreshAdapter();
				}else {
					fragment.listView.setVisibility(View.GONE);
					fragment.emptyView.setVisibility(View.VISIBLE);
					
					// The listener still receives a height when there are no rows: the empty
					// view's current measured height.
					fragment.heightListener.onHeightMeasured(fragment.emptyView.getMeasuredHeight());
				}
			}
		} catch (Exception e) {
			
		}
	}
	
}
