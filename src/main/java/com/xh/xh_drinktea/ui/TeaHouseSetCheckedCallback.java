/*
 * Handles the add-to-collection reply: success checks collectCheck, and the server message is
 * toasted whatever the result.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

/**
 * TeaHouseDetailActivity - 收藏请求回调
 */
class TeaHouseSetCheckedCallback implements ApiCallback {

    final TeaHouseDetailActivity activity;

    TeaHouseSetCheckedCallback(TeaHouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String message) {
        if (result == 1) {
            activity.collectCheck.setChecked(true);
        }
        // The toast also runs on failure, so the user sees the server's reason.
        activity.showToast(message);
    }

    @Override
    public void onResultWithData(int result, String message, JSONObject data) {

    }
}
