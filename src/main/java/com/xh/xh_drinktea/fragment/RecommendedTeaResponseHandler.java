/*
 * Maps the recommended tea response into TastTeaModle rows, copying each JSON string field by
 * name. It then replaces the fragment's teaList and rebuilds its adapter and height. An empty
 * array switches to the empty view and reports that view's height instead. Only result 1 is
 * handled, and onResult does nothing.
 */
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
					// Replaced on each response rather than added to. The old adapter keeps its
					// own reference until refreshAdapter swaps it out.
					fragment.teaList = new ArrayList<TastTeaModle>();
					
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					
					for (int i = 0; i < returnData.length(); i++) {
						JSONObject jsonItem = returnData.getJSONObject(i);
						TastTeaModle tea = new TastTeaModle();
						// Every key must be present. A missing one throws, the catch drops the
						// response, and the screen keeps its previous rows.
						tea.setId(jsonItem.getString("id"));
						tea.setLogo(jsonItem.getString("logo"));
						tea.setName(jsonItem.getString("name"));
						tea.setScore(jsonItem.getString("score"));
						tea.setPrice(jsonItem.getString("price"));
						tea.setOriginal_price(jsonItem.getString("original_price"));
						tea.setOriginal_place(jsonItem.getString("original_place"));
						tea.setDescription(jsonItem.getString("description"));
						tea.setType_id(jsonItem.getString("type_id"));
						tea.setType_name(jsonItem.getString("type_name"));
						tea.setUnit(jsonItem.getString("unit"));
						tea.setSales_count(jsonItem.getString("sales_count"));
						tea.setComment_count(jsonItem.getString("comment_count"));
						
						fragment.teaList.add(tea);
					}
					
					fragment.refreshAdapter();
				}else {
					fragment.listView.setVisibility(View.GONE);
					fragment.emptyView.setVisibility(View.VISIBLE);
					
					// The listener still gets a height when there are no teas: the empty view's
					// last measured height.
					fragment.heightListener.onHeightMeasured(fragment.emptyView.getMeasuredHeight());
				}
			}
		} catch (Exception e) {
		}
	}
	
}
