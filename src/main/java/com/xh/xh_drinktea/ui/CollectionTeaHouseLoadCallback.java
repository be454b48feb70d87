/*
 * Receives one page of collected tea houses and hands it to the activity. On status 1 with data,
 * each entry is copied field by field into a new fetchedHouses list, the list view replaces the
 * empty text, and refreshList takes over. An empty page shows the empty text on page 1 or a toast
 * on later pages. The refresh spinner is turned off on every path, including another status and
 * any exception.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.FindTeaHouseModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CollectionTeaHouseLoadCallback implements ApiCallback {

    final CollectionTeaHouseActivity activity;

    CollectionTeaHouseLoadCallback(CollectionTeaHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultWithData(int status, String message, JSONObject returnBody) {
        try {
            if (1 == status) {
                JSONArray datas = returnBody.getJSONArray("returnData");
                if (datas.length() > 0) {
                    // A fresh list per reply, so fetchedHouses holds only this page when
                    // refreshList runs.
                    activity.fetchedHouses = new ArrayList<>();
                    activity.houseListView.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);

                    for (int i = 0; i < datas.length(); i++) {
                        // getString throws on a missing key, which lands in the catch with
                        // fetchedHouses partly filled and refreshList never called.
                        JSONObject item = datas.getJSONObject(i);
                        FindTeaHouseModle modle = new FindTeaHouseModle();
                        modle.setId(item.getString("id"));
                        modle.setLogo(item.getString("logo"));
                        modle.setName(item.getString("name"));
                        modle.setScore(item.getString("score"));
                        modle.setLongitude(item.getString("longitude"));
                        modle.setLatitude(item.getString("latitude"));
                        modle.setAverage_price(item.getString("average_price"));
                        modle.setAddress(item.getString("address"));
                        modle.setComment_count(item.getString("comment_count"));
                        activity.fetchedHouses.add(modle);
                    }

                    activity.refreshList();
                } else {
                    // Page 1 means a first load or a refresh, so no data means an empty collection
                    // rather than its end.
                    if (activity.pageIndex == 1) {
                        activity.houseListView.setVisibility(View.GONE);
                        activity.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        activity.showToast("没有更多数据了");
                    }
                }
                activity.refreshLayout.setRefreshing(false);
            } else {
                activity.refreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResult(int status, String message) {

    }
}
