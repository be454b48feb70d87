package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.xh.xh_drinktea.modle.TastTeaModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendedTeaResponseHandler implements ApiCallback{
	final RecommendedTeaFragment fragment;
	RecommendedTeaResponseHandler(final RecommendedTeaFragment fragment){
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
					fragment.teaList = new ArrayList<TastTeaModle>();
					
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					
					for (int i = 0; i < returnData.length(); i++) {
						JSONObject jsonItem = returnData.getJSONObject(i);
						TastTeaModle teaHouse = new TastTeaModle();
						teaHouse.setId(jsonItem.getString("id"));
						teaHouse.setLogo(jsonItem.getString("logo"));
						teaHouse.setName(jsonItem.getString("name"));
						teaHouse.setScore(jsonItem.getString("score"));
						teaHouse.setPrice(jsonItem.getString("price"));
						teaHouse.setOriginal_price(jsonItem.getString("original_price"));
						teaHouse.setOriginal_place(jsonItem.getString("original_place"));
						teaHouse.setDescription(jsonItem.getString("description"));
						teaHouse.setType_id(jsonItem.getString("type_id"));
						teaHouse.setType_name(jsonItem.getString("type_name"));
						teaHouse.setUnit(jsonItem.getString("unit"));
						teaHouse.setSales_count(jsonItem.getString("sales_count"));
						teaHouse.setComment_count(jsonItem.getString("comment_count"));
						
						fragment.teaList.add(teaHouse);
					}
					
					fragment.refreshAdapter();
				}else {
					fragment.listView.setVisibility(View.GONE);
					fragment.emptyView.setVisibility(View.VISIBLE);
					
					fragment.heightListener.onHeightMeasured(fragment.emptyView.getMeasuredHeight());
				}
			}
		} catch (Exception e) {
		}
	}
	
}
