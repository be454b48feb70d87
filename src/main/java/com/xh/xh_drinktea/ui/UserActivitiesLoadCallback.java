/*
 * Fills the activity's publishedTeaHouse from the activity detail response and attaches the
 * publisher as a UserModle when all of its fields are present. It then asks the activity to show
 * the result. Non-success results, missing keys and parse errors are dropped without a message.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea.modle.UserModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class UserActivitiesLoadCallback implements ApiCallback {

    final UserActivitiesInfoActivity activity;

    UserActivitiesLoadCallback(UserActivitiesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String message) {
        // ignore
    }

    @Override
    public void onResultWithData(int result, String message, JSONObject data) {
        try {
            if (result == 1) {
                JSONObject obj = data.getJSONObject("returnData");
                if (obj != null) {
                    // The model is replaced before its fields are read, so a missing key leaves a
                    // partly filled object and fillActivityInfo is skipped.
                    activity.publishedTeaHouse = new PublishedTeaHouseModle();
                    activity.publishedTeaHouse.setId(obj.getString("id"));
                    activity.publishedTeaHouse.setTitle(obj.getString("title"));
                    activity.publishedTeaHouse.setTime(obj.getString("time"));
                    activity.publishedTeaHouse.setCount(obj.getString("count"));
                    activity.publishedTeaHouse.setStars_level(obj.getString("stars_level"));
                    activity.publishedTeaHouse.setDescription(obj.getString("description"));
                    activity.publishedTeaHouse.setBudget(obj.getString("budget"));
                    activity.publishedTeaHouse.setTel(obj.getString("tel"));
                    activity.publishedTeaHouse.setAddress(obj.getString("address"));
                    activity.publishedTeaHouse.setRemark(obj.getString("remark"));

                    // getJSONObject throws when user is missing, which also skips
                    // fillActivityInfo.
                    JSONObject user = obj.getJSONObject("user");
                    if (user != null) {
                        // isNull is true for an absent key or a JSON null, so a publisher lacking
                        // any of name, logo or uid is stored as null rather than half filled.
                        if (!user.isNull("name") && !user.isNull("logo") && !user.isNull("uid")) {
                            UserModle userInfo = new UserModle();
                            userInfo.setName(user.getString("name"));
                            userInfo.setLogo(user.getString("logo"));
                            userInfo.setUid(user.getString("uid"));
                            activity.publishedTeaHouse.setUser(userInfo);
                        } else {
                            activity.publishedTeaHouse.setUser(null);
                        }
                    }
                    // Runs only after both the activity fields and the user have been set.
                    activity.fillActivityInfo();
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
