/*
 * Parses the order detail response into the activity's orderInfo with Gson and asks the activity
 * to redraw it; failures and non-success results leave the screen unchanged.
 */
package com.xh.xh_drinktea.ui;

import com.google.gson.Gson;
import com.xh.xh_drinktea.modle.TeaOrderInfoModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class OrderInfoLoadCallback implements ApiCallback {

    final TeaOrderInfoActivity activity;

    OrderInfoLoadCallback(TeaOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String message) {
        // ignore
    }

    @Override
    public void onResultWithData(int result, String message, JSONObject data) {
        if (result == 1) {
            try {
                // getJSONObject throws when returnData is missing or not an object, and the catch
                // below then skips refreshOrderInfo.
                JSONObject obj = data.getJSONObject("returnData");
                // 解析订单信息
                if (obj != null) {
                    Gson gson = new Gson();
                    activity.orderInfo = gson.fromJson(obj.toString(), TeaOrderInfoModle.class);
                }
                activity.refreshOrderInfo();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
