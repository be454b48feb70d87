/*
 * Handles the reply to removing a tea from the collection; the row position is captured at
 * construction. Only onResult acts: on status 1 it drops that row and redraws, or reloads page 1
 * if the list is now empty. The server message is toasted either way.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class CollectionTeaDeleteCallback implements ApiCallback {

    final CollectionTeaActivity activity;
    private final int position;

    CollectionTeaDeleteCallback(CollectionTeaActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResultWithData(int status, String message, JSONObject returnBody) {

    }

    @Override
    public void onResult(int status, String message) {
        // the row's click started the spinner: the reply ends it (a reload starts it again)
        activity.refreshLayout.setRefreshing(false);
        if (1 == status) {
            activity.fetchedTeas.clear();
            // position is the adapter row captured at click time and indexes teaList directly.
            activity.teaList.remove(position);
            if (activity.teaList.size() > 0) {
                activity.refreshList();
            } else {
                activity.pageIndex = 1;
                activity.teaList.clear();
                activity.refreshLayout.setRefreshing(true);
                activity.loadCollections(15, activity.pageIndex);
            }
        }
        activity.showToast(message);
    }
}
