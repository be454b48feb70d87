/*
 * Reports the outcome of a purchase request as a toast and closes the order screen whatever the
 * result.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class PurchaseResultCallback implements ApiCallback {

    final TeaOrderInfoActivity activity;

    PurchaseResultCallback(TeaOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String message) {
        // Success shows a fixed text; any other result shows the server message before the screen
        // finishes.
        if (result == 1) {
            activity.showToast("抢购成功");
        } else {
            activity.showToast(message);
        }
        activity.finish();
    }

    @Override
    public void onResultWithData(int result, String message, JSONObject data) {

    }
}
