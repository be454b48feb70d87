/*
 * Handles the reply to removing one collected tea house. On state 1 it drops the row at position
 * from the activity's list and redraws the list, or reloads page 1 if the list is now empty. The
 * reply message is shown as a toast whatever the state.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class CollectionRemoveCallback implements ApiCallback {

	final CollectionTeaHouseActivity activity;

	private final int position;

	CollectionRemoveCallback(CollectionTeaHouseActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onResult(int state, String message) {
		// the row's click started the spinner: the reply ends it (a reload starts it again)
		activity.refreshLayout.setRefreshing(false);
		if (state == 1) {
			activity.fetchedHouses.clear();
			activity.houseList.remove(position);
			if (activity.houseList.size() > 0) {
				activity.refreshList();
			} else {
				activity.pageIndex = 1;
				activity.houseList.clear();
				activity.refreshLayout.setRefreshing(true);
				activity.loadCollections(15,
						activity.pageIndex);
			}
		}
		activity.showToast(message);
	}

	@Override
	public void onResultWithData(int state, String message, JSONObject json) {
	}
}
