/*
 * Handles one page of published tea houses for UserActivitiesFragment: on success with items, each
 * JSON entry is parsed by Gson into PublishedTeaHouseModle, appended to the fragment's teaHouses,
 * and the adapter is refreshed. On an empty page, a failure code or an exception, it adjusts the
 * page counter and always stops the refresh spinner.
 */
package com.xh.xh_drinktea.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class PublishedTeaHouseCallback implements ApiCallback {
	final UserActivitiesFragment fragment;

	PublishedTeaHouseCallback(UserActivitiesFragment activitiesFragment) {
		fragment = activitiesFragment;
	}

	@Override
	public void onResult(int resultCode, String message) {
		// Rolls pageIndex back one step, floored at 1: 3 becomes 2 and 1 stays 1, so the next
		// request asks for the same page again.
		fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
		fragment.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onResultWithData(int resultCode, String message, JSONObject jsonObj) {
		try {
			if (resultCode == 1) {
				JSONArray array = jsonObj.getJSONArray("returnData");
				if (array.length() > 0) {
					// publishedHouses holds only this page, while teaHouses keeps accumulating
					// across pages.
					fragment.publishedHouses = new ArrayList<>();
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					for (int j = 0; j < array.length(); j++) {
						JSONObject object = array
								.getJSONObject(j);
						PublishedTeaHouseModle modle = new Gson().fromJson(
								object.toString(),
								PublishedTeaHouseModle.class);
						fragment.publishedHouses.add(
								modle);
					}

					Iterator<PublishedTeaHouseModle> iterator = fragment.publishedHouses.iterator();
					do {
						if (!iterator.hasNext())
							break;
						PublishedTeaHouseModle house = iterator
								.next();
						fragment.teaHouses.add(
								house);
					} while (true);
					fragment.refreshAdapter();
				} else {
					// An empty first page shows the empty view; an empty later page means the end
					// of data, so a toast is shown and pageIndex steps back, which stays at least
					// 1 because it was above 1.
					if (fragment.pageIndex == 1) {
						fragment.listView.setVisibility(View.GONE);
						fragment.emptyView.setVisibility(View.VISIBLE);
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
