/*
 * Parses one page of the tea list into TastTeaModle items on the list activity and hands them to
 * showTeas. A non-empty page shows the list and hides the empty text; an empty page shows the
 * empty text on page 1 and otherwise only a no-more-data toast. The refresh spinner is stopped on
 * success, on a failure code and on a parse error alike.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.TastTeaModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TastTeaListCallback implements ApiCallback {

    final TastTeaActivity activity;

    TastTeaListCallback(TastTeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String msg) {

    }

    @Override
    public void onResultWithData(int resultCode, String msg, JSONObject data) {
        try {
            if (resultCode == 1) {
                JSONArray teaArray = data.getJSONArray("returnData");

                if (teaArray.length() > 0) {
                    // newTeas is a fresh list holding only this reply's page; showTeas decides
                    // what to do with it.
                    activity.newTeas = new ArrayList<TastTeaModle>();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);

                    for (int i = 0; i < teaArray.length(); i++) {
                        JSONObject tempJsonObj = teaArray.getJSONObject(i);
                        TastTeaModle tastTeaModle = new TastTeaModle();
                        tastTeaModle.setId(tempJsonObj.getString("id"));
                        tastTeaModle.setLogo(tempJsonObj.getString("logo"));
                        tastTeaModle.setName(tempJsonObj.getString("name"));
                        tastTeaModle.setScore(tempJsonObj.getString("score"));
                        tastTeaModle.setPrice(tempJsonObj.getString("price"));
                        tastTeaModle.setOriginal_price(tempJsonObj.getString("original_price"));
                        tastTeaModle.setOriginal_place(tempJsonObj.getString("original_place"));
                        tastTeaModle.setDescription(tempJsonObj.getString("description"));
                        tastTeaModle.setType_id(tempJsonObj.getString("type_id"));
                        tastTeaModle.setType_name(tempJsonObj.getString("type_name"));
                        tastTeaModle.setUnit(tempJsonObj.getString("unit"));
                        tastTeaModle.setSales_count(tempJsonObj.getString("sales_count"));
                        tastTeaModle.setComment_count(tempJsonObj.getString("comment_count"));

                        activity.newTeas.add(tastTeaModle);
                    }
                    if (activity.newTeas.size() > 0) {
                        activity.showTeas();
                    }

                } else {
                    // pageIndex tells a first load from paging: empty on page 1 means there are no
                    // teas at all, so the list is swapped for the empty text; empty on page 3
                    // leaves the list's visibility as it is and only tells the user.
                    if (activity.pageIndex == 1) {
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        activity.showToast("没有更多数据了");
                    }
                }

                activity.refreshLayout.setRefreshing(false);
            } else {
                activity.refreshLayout.setRefreshing(false);
            }
        } catch (Exception ex) {
            // Stopping here too keeps the spinner from running forever when a key is missing or
            // has the wrong type.
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
