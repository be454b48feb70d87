/*
 * Turns a discount-tea list response into FavorableTeaModle rows and hands them to
 * FavorableTeaListFragment through its pageItems field. It does not append rows itself; instead,
 * refreshList merges pageItems into items. Codes other than 1 and any exception stop the spinner
 * and move page back by one, never below 1.
 */
package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.xh.xh_drinktea.modle.FavorableTeaModle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 特惠茶列表回调
 */
class FavorableTeaCallback implements ApiCallback {

	final FavorableTeaListFragment fragment;
	FavorableTeaCallback(FavorableTeaListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int resultCode, String message) {
		// A bare result counts as a failure: page 2 falls back to 1, and page 1 stays 1.
		fragment.page = Math.max(1, fragment.page - 1);
		fragment.refreshLayout.setRefreshing(false);
	}

	/**
	 * On code 1 with rows, fills pageItems and lets refreshList merge them into items. An empty
	 * page 1 shows the empty view, and a later empty page shows a toast. The spinner stops on
	 * every path.
	 * A later page that fails or comes back empty lowers page again.
	 */
	@Override
	public void onResultWithData(int resultCode, String message, JSONObject jsonObj) {
		try {
			if (resultCode == 1) {
				JSONArray array = jsonObj.getJSONArray("returnData");
				if (array.length() > 0) {
					// A fresh list is made for each reply, so pageItems never carries rows from an
					// earlier page.
					fragment.pageItems = new ArrayList<FavorableTeaModle>();
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					FavorableTeaModle modle;
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						modle = new FavorableTeaModle();
						// getString throws on any missing field, so one bad row skips the whole
						// page and refreshList is not called.
						modle.setId(object.getString("id"));
						modle.setLogo(object.getString("logo"));
						modle.setName(object.getString("name"));
						modle.setScore(object.getString("score"));
						modle.setPrice(object.getString("price"));
						modle.setOriginal_price(object.getString("original_price"));
						modle.setOriginal_place(object.getString("original_place"));
						modle.setDescription(object.getString("description"));
						modle.setType_id(object.getString("type_id"));
						modle.setUnit(object.getString("unit"));
						modle.setSales_count(object.getString("sales_count"));
						modle.setComment_count(object.getString("comment_count"));
						fragment.pageItems.add(modle);
					}
					// refreshList reads page to decide whether to clear items first, so page must
					// already hold the requested page.
					fragment.refreshList();
				} else {
					if (fragment.page == 1) {
						fragment.listView.setVisibility(View.GONE);
						fragment.emptyView.setVisibility(View.VISIBLE);
					} else {
						fragment.showToast("没有更多数据了");
						fragment.page--;
					}
				}
				fragment.refreshLayout.setRefreshing(false);
			} else {
				fragment.page = Math.max(1, fragment.page - 1);
				fragment.refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			fragment.page = Math.max(1, fragment.page - 1);
			fragment.refreshLayout.setRefreshing(false);
		}
	}
}
