/*
 * Turns a tea-detail reply into a TeaInfoModle held on the detail activity, renders it with
 * showTea, then starts a collection check with false for a logged-in user. Only onResultWithData
 * acts, and only for result code 1. A missing key or a wrong type throws inside the try and is
 * dropped silently, so later fields are left unset and showTea is not called.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.xh.xh_drinktea.modle.TeaInfoModle;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TastTeaInfoCallback implements ApiCallback {

    final TastTeaDetailActivity activity;

    TastTeaInfoCallback(TastTeaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String msg) {

    }

    @Override
    public void onResultWithData(int resultCode, String msg, JSONObject data) {
        try {
            if (resultCode == 1) {
                JSONObject teaJsonObject = data.getJSONObject("returnData");
                // The activity's tea is replaced before its fields are read, so a parse error
                // midway leaves a new, partly filled object in place.
                activity.tea = new TeaInfoModle();
                activity.tea.setLogo(teaJsonObject.getString("logo"));
                activity.tea.setName(teaJsonObject.getString("name"));
                activity.tea.setScore(teaJsonObject.getString("score"));
                activity.tea.setPrice(teaJsonObject.getString("price"));
                activity.tea.setOriginal_price(teaJsonObject.getString("original_price"));
                activity.tea.setOriginal_place(teaJsonObject.getString("original_place"));
                activity.tea.setDescription(teaJsonObject.getString("description"));
                activity.tea.setType_id(teaJsonObject.getString("type_id"));
                activity.tea.setType_name(teaJsonObject.getString("type_name"));
                activity.tea.setUnit(teaJsonObject.getString("unit"));
                activity.tea.setSales_count(teaJsonObject.getString("sales_count"));
                activity.tea.setComment_count(teaJsonObject.getString("comment_count"));

                // Each image entry is an object whose path string is kept; an empty array still
                // yields an empty list rather than null.
                JSONArray imageJSONArray = teaJsonObject.getJSONArray("image_list");
                List<String> images = new ArrayList<String>();
                if (imageJSONArray.length() > 0) {
                    for (int i = 0; i < imageJSONArray.length(); i++) {
                        JSONObject tempObj = imageJSONArray.getJSONObject(i);
                        images.add(tempObj.getString("path"));
                    }
                }
                activity.tea.setImage_list(images);
                // Rendering happens before the collection check, so the tea shows even when that
                // check is skipped for a logged-out user.
                activity.showTea();

                // only a logged-in user has a collection state to check
                if(!TextUtils.isEmpty(AppSettings.getUserId())){
                    activity.checkCollection(false);
                }
            }
        } catch (Exception ex) {
        }
    }
}
