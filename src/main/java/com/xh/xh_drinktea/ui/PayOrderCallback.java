/*
 * Opens PayActivity with the new order number, the item details and the total price when order
 * creation succeeds; plain results only toast the server message.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class PayOrderCallback implements ApiCallback {

    final TeaOrderInfoActivity activity;

    PayOrderCallback(TeaOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String message) {
        activity.showToast(message);
    }

    @Override
    public void onResultWithData(int result, String message, JSONObject data) {
        if (result == 1) {
            try {
                // The dialog is closed before parsing, so it stays closed even if a later step
                // throws and PayActivity never opens.
                activity.dismissDialog();
                String orderNum = data.getJSONObject("returnData").getString("order_num");
                Intent i = new Intent(activity.activity, PayActivity.class);
                i.putExtra("count", activity.count);
                i.putExtra("goodsName", activity.teaInfo.getName());
                i.putExtra("goodsdetail", activity.teaInfo.getDescription());
                i.putExtra("orderNum", orderNum);
                // Total is price times count, e.g. "12.5" and 3 give 37.5; a non-numeric price
                // throws and is swallowed.
                i.putExtra("prise", Double.parseDouble(activity.teaInfo.getPrice()) * activity.count);
                activity.startActivity(i);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
