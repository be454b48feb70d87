package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.xh.xh_drinktea.modle.ExpertSiadModle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 名人说茶列表回调
 */
class ExpertListCallback implements ApiCallback {

	final ExpertListFragment fragment;
	ExpertListCallback(ExpertListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int resultCode, String message) {
		fragment.page = Math.max(1, fragment.page - 1);
		fragment.refreshLayout.setRefreshing(false);
	}

	/**
	 * On code 1 with rows, appends them to items and rebuilds the list. An empty page 1 shows the
	 * empty view, and a later empty page shows a toast. The spinner stops on every path.
	 * A later page that fails or comes back empty lowers page again.
	 */
	@Override
	public void onResultWithData(int resultCode, String message, JSONObject jsonObj) {
		try {
			if (resultCode == 1) {
				JSONArray array = jsonObj.getJSONArray("returnData");
				if (array.length() > 0) {
					// Replaced on every response so it holds only this page.
					fragment.pageItems = new ArrayList<ExpertSiadModle>();
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					ExpertSiadModle modle;
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						// 反序列化为模型
						modle = new Gson().fromJson(object.toString(), ExpertSiadModle.class);
						fragment.pageItems.add(modle);
					}
					// items grows only after the whole page has parsed, so a failure mid-page adds
					// nothing.
					for (ExpertSiadModle m : fragment.pageItems) {
						fragment.items.add(m);
					}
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
