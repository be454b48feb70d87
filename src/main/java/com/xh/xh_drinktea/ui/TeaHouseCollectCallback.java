/*
 * Handles the collected-status query for a tea house, where returnData "1" means already
 * collected. With collect set, the reply drives a toggle: collected calls cancelCollection and not
 * collected calls collectRestaurant. Without it, the reply only sets collectCheck to match.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

/**
 * TeaHouseDetailActivity - 收藏请求回调
 */
class TeaHouseCollectCallback implements ApiCallback {

    final TeaHouseDetailActivity activity;
    /**
     * True to toggle the collected state after the query, false to only mirror it on collectCheck.
     */
    private final boolean collect;

    TeaHouseCollectCallback(TeaHouseDetailActivity activity, boolean collect) {
        this.activity = activity;
        this.collect = collect;
    }

    @Override
    public void onResult(int result, String message) {

    }

    @Override
    public void onResultWithData(int result, String message, JSONObject data) {
        try {
            // Non-success results and parse failures change nothing.
            if (result == 1) {
                String value = data.getString("returnData");
                if (TextUtils.equals("1", value)) {
                    // 已收藏
                    if (collect) {
                        // 取消收藏
                        activity.cancelCollection();
                    } else {
                        activity.collectCheck.setChecked(true);
                    }
                } else {
                    // 未收藏
                    if (collect) {
                        activity.collectRestaurant();
                    } else {
                        activity.collectCheck.setChecked(false);
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
