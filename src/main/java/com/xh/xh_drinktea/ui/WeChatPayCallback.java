/*
 * Turns the server's WeChat pay order reply into a payment request. It saves the order number to
 * AppSettings, reads the signed pay parameters and passes them to the activity's
 * sendWeChatPayRequest. Plain results only show the server message.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class WeChatPayCallback implements ApiCallback {

    final TeaOrderInfoActivity activity;

    WeChatPayCallback(TeaOrderInfoActivity activity) {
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
                // The dialog closes before parsing, so it stays closed even when a later step
                // fails.
                activity.dismissDialog();
                JSONObject d = data.getJSONObject("returnData");
                String orderNum = d.getString("order_num");
                // An empty order number is not saved, leaving any earlier stored value in place.
                if (!TextUtils.isEmpty(orderNum)) {
                    AppSettings.setOrderNum(orderNum);
                }

                // Every key below is required. If any is missing, the exception is swallowed and
                // sendWeChatPayRequest is not called, though the order number is already saved.
                String appId = d.getString("appid");
                //应用APPID

                String partnerId = d.getString("partnerid");
                //商户号

                String nonceStr = d.getString("noncestr");
                //随机串

                String packageValue = d.getString("package");
                //扩展字段

                String prepayId = d.getString("prepayid");
                //预支付交易会话ID

                String timestamp = d.getString("timestamp");
                //时间戳

                String sign = d.getString("sign");

                // Arguments go in this fixed order, which must match the parameter order of
                // sendWeChatPayRequest.
                activity.sendWeChatPayRequest(appId, partnerId, nonceStr, packageValue, prepayId, timestamp, sign);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
