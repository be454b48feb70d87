package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.xh.xh_drinktea.modle.FindTeaHouseModle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 茶院列表回调
 */
class TeaHouseCallback implements ApiCallback {

	final TeaHouseListFragment fragment;
	TeaHouseCallback(TeaHouseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int resultCode, String message) {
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
					// Replaced on every response so it holds only this page.
					fragment.pageItems = new ArrayList<FindTeaHouseModle>();
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					FindTeaHouseModle modle;
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						modle = new FindTeaHouseModle();
						// getString throws on a missing key, so one incomplete item drops the
						// whole page through the catch.
						modle.setId(object.getString("id"));
						modle.setLogo(object.getString("logo"));
						modle.setName(object.getString("name"));
						modle.setScore(object.getString("score"));
						// Coordinates are stored as strings, like every other field here.
						modle.setLongitude(object.getString("longitude"));
						modle.setLatitude(object.getString("latitude"));
						modle.setAverage_price(object.getString("average_price"));
						modle.setAddress(object.getString("address"));
						modle.setComment_count(object.getString("comment_count"));
						fragment.pageItems.add(modle);
					}
					if (fragment.pageItems.size() > 0) {
						// Runs only after every item has parsed, so a failure mid-page leaves
						// items unchanged.
						fragment.refreshList();
					}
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
