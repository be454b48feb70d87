/*
 * Builds a TeaHouseDetailModle on the tea house detail activity from the detail reply: ten string
 * fields, then the image, tea, room, service and tag lists, then bindData, then a collection check
 * with false for a logged-in user. Each list is set on the model only when its array is non-empty,
 * so an empty array leaves that list unset rather than empty. All five arrays must be present:
 * getJSONArray throws on a missing key, the catch drops the error silently, and bindData never
 * runs. Only result code 1 is handled.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.xh.xh_drinktea.modle.RoomModle;
import com.xh.xh_drinktea.modle.ServiceModle;
import com.xh.xh_drinktea.modle.TagModle;
import com.xh.xh_drinktea.modle.TeaHouseDetailModle;
import com.xh.xh_drinktea.modle.TeaModle;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TeaHouseDetailInfoCallback implements ApiCallback {

    final TeaHouseDetailActivity activity;

    TeaHouseDetailInfoCallback(TeaHouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String msg) {

    }

    @Override
    public void onResultWithData(int resultCode, String msg, JSONObject data) {
        try {
            if (resultCode == 1) {
                // returnData must be an object; if it is missing or not an object, nothing on the
                // activity changes.
                JSONObject detailJsonObject = data.getJSONObject("returnData");
                // The model is replaced before parsing, so a failure partway leaves a new, partly
                // filled teaHouseDetail that was never bound.
                activity.teaHouseDetail = new TeaHouseDetailModle();
                activity.teaHouseDetail.setInfo(detailJsonObject.getString("info"));
                activity.teaHouseDetail.setLogo(detailJsonObject.getString("logo"));
                activity.teaHouseDetail.setName(detailJsonObject.getString("name"));
                activity.teaHouseDetail.setPhone(detailJsonObject.getString("phone"));
                activity.teaHouseDetail.setScore(detailJsonObject.getString("score"));
                // Coordinates stay strings as sent; nothing here converts or checks them.
                activity.teaHouseDetail.setLongitude(detailJsonObject.getString("longitude"));
                activity.teaHouseDetail.setLatitude(detailJsonObject.getString("latitude"));
                activity.teaHouseDetail.setAverage_price(detailJsonObject.getString("average_price"));
                activity.teaHouseDetail.setAddress(detailJsonObject.getString("address"));
                activity.teaHouseDetail.setComment_count(detailJsonObject.getString("comment_count"));

                JSONArray imageJSONArray = detailJsonObject.getJSONArray("image_list");
                // Unlike the tea detail callback, which always stores a list, an empty image array
                // here leaves image_list unset.
                if (imageJSONArray.length() > 0) {
                    List<String> imageStrings = new ArrayList<String>();
                    for (int i = 0; i < imageJSONArray.length(); i++) {
                        JSONObject tmp = imageJSONArray.getJSONObject(i);
                        imageStrings.add(tmp.getString("path"));
                    }
                    activity.teaHouseDetail.setImage_list(imageStrings);
                }

                // Each tea keeps its id alongside price, unit and score; the rooms below carry no
                // id.
                JSONArray teaJSONArray = detailJsonObject.getJSONArray("tea_list");
                if (teaJSONArray.length() > 0) {
                    List<TeaModle> teaList = new ArrayList<TeaModle>();
                    for (int i = 0; i < teaJSONArray.length(); i++) {
                        // Every tea field is required; one missing key, such as a tea without
                        // unit, aborts the whole reply.
                        JSONObject tea = teaJSONArray.getJSONObject(i);
                        TeaModle tmp = new TeaModle();
                        tmp.setId(tea.getString("id"));
                        tmp.setName(tea.getString("name"));
                        tmp.setOriginal_price(tea.getString("original_price"));
                        tmp.setPrice(tea.getString("price"));
                        tmp.setUnit(tea.getString("unit"));
                        tmp.setDescription(tea.getString("description"));
                        tmp.setLogo(tea.getString("logo"));
                        tmp.setScore(tea.getString("score"));
                        teaList.add(tmp);
                    }
                    activity.teaHouseDetail.setTea_list(teaList);
                }

                JSONArray roomJSONArray = detailJsonObject.getJSONArray("room_list");
                if (roomJSONArray.length() > 0) {
                    List<RoomModle> roomModles = new ArrayList<RoomModle>();
                    for (int i = 0; i < roomJSONArray.length(); i++) {
                        JSONObject roomObj = roomJSONArray.getJSONObject(i);
                        RoomModle tmp = new RoomModle();
                        tmp.setName(roomObj.getString("name"));
                        tmp.setDescription(roomObj.getString("description"));
                        tmp.setOriginal_price(roomObj.getString("original_price"));
                        tmp.setPrice(roomObj.getString("price"));
                        tmp.setLogo(roomObj.getString("logo"));
                        roomModles.add(tmp);
                    }
                    activity.teaHouseDetail.setRoom_list(roomModles);
                }

                // Services carry only a name and the showlogo string.
                JSONArray serListJSONArray = detailJsonObject.getJSONArray("service_list");
                if (serListJSONArray.length() > 0) {
                    List<ServiceModle> sers = new ArrayList<ServiceModle>();
                    for (int i = 0; i < serListJSONArray.length(); i++) {
                        JSONObject serObj = serListJSONArray.getJSONObject(i);
                        ServiceModle ser = new ServiceModle();
                        ser.setName(serObj.getString("name"));
                        ser.setShowlogo(serObj.getString("showlogo"));
                        sers.add(ser);
                    }
                    activity.teaHouseDetail.setService_list(sers);
                }

                // Tags have the same id, name and count shape as the comment list's tags and are
                // parsed the same way.
                JSONArray tagList = detailJsonObject.getJSONArray("tag_list");
                if (tagList.length() > 0) {
                    List<TagModle> tags = new ArrayList<TagModle>();
                    for (int i = 0; i < tagList.length(); i++) {
                        JSONObject tempObj = tagList.getJSONObject(i);
                        TagModle tag = new TagModle();
                        tag.setId(tempObj.getString("id"));
                        tag.setName(tempObj.getString("name"));
                        tag.setCount(tempObj.getString("count"));
                        tags.add(tag);
                    }
                    activity.teaHouseDetail.setTag_list(tags);
                }

                // bindData comes after all five lists so the bound model is complete; the
                // collection check follows and is not reached when binding throws.
                activity.bindData();

                // only a logged-in user has a collection state to check
                if(!TextUtils.isEmpty(AppSettings.getUserId())){
                    activity.checkCollection(false);
                }
            }
        } catch (Exception ex) {
        }
    }
}
