/*
 * Receives one page of collected teas and hands it to the activity. On status 1 with data, each
 * entry is copied field by field into a new fetchedTeas list, the list view replaces the empty
 * text, and refreshList takes over. An empty page shows the empty text on page 1 or a toast on
 * later pages. The refresh spinner is turned off on every path, including another status and any
 * exception, so a failed load never leaves it spinning.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.TastTeaModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CollectionTeaLoadCallback implements ApiCallback {

    final CollectionTeaActivity activity;

    CollectionTeaLoadCallback(CollectionTeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultWithData(int status, String message, JSONObject returnBody) {
        try {
            if (1 == status) {
                JSONArray datas = returnBody.getJSONArray("returnData");
                if (datas.length() > 0) {
                    // A fresh list per reply, so fetchedTeas holds only this page's items when
                    // refreshList runs.
                    activity.fetchedTeas = new ArrayList<>();
                    activity.teaListView.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);

                    for (int i = 0; i < datas.length(); i++) {
                        // getString throws on a missing key, which lands in the catch with
                        // fetchedTeas partly filled and refreshList never called.
                        JSONObject item = datas.getJSONObject(i);
                        TastTeaModle modle = new TastTeaModle();
                        modle.setId(item.getString("id"));
                        modle.setLogo(item.getString("logo"));
                        modle.setName(item.getString("name"));
                        modle.setScore(item.getString("score"));
                        modle.setPrice(item.getString("price"));
                        modle.setOriginal_price(item.getString("original_price"));
                        modle.setOriginal_place(item.getString("original_place"));
                        modle.setDescription(item.getString("description"));
                        modle.setType_id(item.getString("type_id"));
                        modle.setType_name(item.getString("type_name"));
                        modle.setUnit(item.getString("unit"));
                        modle.setSales_count(item.getString("sales_count"));
                        modle.setComment_count(item.getString("comment_count"));
                        activity.fetchedTeas.add(modle);
                    }

                    activity.refreshList();
                } else {
                    // Page 1 means a first load, a refresh or a reload after the last delete, so
                    // no data means an empty collection rather than its end.
                    if (activity.pageIndex == 1) {
                        activity.teaListView.setVisibility(View.GONE);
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
