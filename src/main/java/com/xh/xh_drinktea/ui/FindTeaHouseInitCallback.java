/*
 * Stores the city id returned on success and starts the first tea-house query for it, sorted by
 * score then comment count, 15 per page, page 1.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class FindTeaHouseInitCallback implements ApiCallback {
final FindTeaHouseActivity activity;


	FindTeaHouseInitCallback(FindTeaHouseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		try {
			if(error == 1){
				activity.cityId = data.getString("returnData");
				activity.loadHouses("",activity.cityId,"","","","score desc,comment_count desc","",15,1);
			}else{
				// A code other than 1 and a parse exception both stop the refresh spinner here,
				// because no list load follows to stop it.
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
