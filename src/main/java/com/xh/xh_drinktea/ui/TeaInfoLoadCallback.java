/*
 * Builds the activity's teaInfo from the tea detail response field by field, including the list of
 * image paths, and then asks the activity to redraw. Any missing key throws, and the catch drops
 * the rest of the work.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.TeaInfoModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TeaInfoLoadCallback implements ApiCallback {

    final TeaOrderInfoActivity activity;

    TeaInfoLoadCallback(TeaOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String message) {

    }

    @Override
    public void onResultWithData(int result, String message, JSONObject data) {
        try {
            if (result == 1) {
                JSONObject obj = data.getJSONObject("returnData");
                // teaInfo is replaced before any field is read, so a missing key leaves a partly
                // filled model on the activity and refreshTeaInfo is not called.
                activity.teaInfo = new TeaInfoModle();
                // getString throws on a missing key; org.json also returns non-string values such
                // as numbers as text.
                activity.teaInfo.setLogo(obj.getString("logo"));
                activity.teaInfo.setName(obj.getString("name"));
                activity.teaInfo.setScore(obj.getString("score"));
                activity.teaInfo.setPrice(obj.getString("price"));
                activity.teaInfo.setOriginal_price(obj.getString("original_price"));
                activity.teaInfo.setOriginal_place(obj.getString("original_place"));
                activity.teaInfo.setDescription(obj.getString("description"));
                activity.teaInfo.setType_id(obj.getString("type_id"));
                activity.teaInfo.setType_name(obj.getString("type_name"));
                activity.teaInfo.setUnit(obj.getString("unit"));
                activity.teaInfo.setSales_count(obj.getString("sales_count"));
                activity.teaInfo.setComment_count(obj.getString("comment_count"));

                // image_list must be present; each element is an object whose path becomes one
                // entry, and an empty array gives an empty list.
                JSONArray imageList = obj.getJSONArray("image_list");
                List<String> images = new ArrayList<>();
                if (imageList.length() > 0) {
                    for (int i = 0; i < imageList.length(); i++) {
                        JSONObject image = imageList.getJSONObject(i);
                        images.add(image.getString("path"));
                    }
                }
                activity.teaInfo.setImage_list(images);

                activity.refreshTeaInfo();
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
