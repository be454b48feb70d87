package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class PublishedTeaHouseCallback implements ApiCallback {
	final UserActivitiesFragment fragment;

	PublishedTeaHouseCallback(UserActivitiesFragment useractivitiesfragment) {
		fragment = useractivitiesfragment;
	}

	@Override
	public void onResult(int i, String s) {
		fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
		fragment.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onResultWithData(int i, String s, JSONObject jsonobject) {
		try {
			if (i == 1) {
				JSONArray jsonarray = jsonobject.getJSONArray("returnData");
				if (jsonarray.length() > 0) {
					fragment.publishedHouses = new ArrayList<>();
					fragment.listView.setVisibility(0);
					fragment.emptyView.setVisibility(8);
					for (int j = 0; j < jsonarray.length(); j++) {
						JSONObject jsonobject1 = jsonarray
								.getJSONObject(j);
						PublishedTeaHouseModle publishedteahousemodle = new com.google.gson.Gson().fromJson(
								jsonobject1.toString(),
								PublishedTeaHouseModle.class);
						fragment.publishedHouses.add(
								publishedteahousemodle);
					}

					Iterator iterator = fragment.publishedHouses.iterator();
					do {
						if (!iterator.hasNext())
							break;
						PublishedTeaHouseModle publishedteahousemodle1 = (PublishedTeaHouseModle) iterator
								.next();
						fragment.teaHouses.add(
								publishedteahousemodle1);
					} while (true);
					fragment.refreshAdapter();
				} else {
					if (fragment.pageIndex == 1) {
						fragment.listView.setVisibility(8);
						fragment.emptyView.setVisibility(0);
					} else {
						fragment.showToast("没有更多数据了");
						fragment.pageIndex--;
					}
				}
				fragment.refreshLayout.setRefreshing(
						false);
			} else {
				fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
				fragment.refreshLayout.setRefreshing(
						false);
			}
		} catch (Exception exception) {
			fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
			fragment.refreshLayout.setRefreshing(false);
		}
	}
}
