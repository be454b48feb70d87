/*
 * Handles the address-list response for the order screen. On success with at least one address it
 * shows the address list area, and with none it shows the add-address area. It copies the entry
 * flagged as default into the activity's addressInfo and asks the activity to redraw it. A failed
 * result only shows the server message as a toast.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;
import android.view.View;

import com.xh.xh_drinktea.modle.AddressListModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class AddressLoadCallback implements ApiCallback {

    final TeaOrderInfoActivity activity;

    AddressLoadCallback(TeaOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String message) {

    }

    @Override
    public void onResultWithData(int result, String message, JSONObject data) {
        // A missing key or a non-object entry throws and is swallowed here, so anything already
        // done before the failure, such as the layout switch, stays in place.
        try {
            if (result == 1) {
                // 选中默认地址
                JSONArray list = data.getJSONArray("returnData");
                if (list.length() > 0) {
                    activity.addressListLayout.setVisibility(View.VISIBLE);
                    activity.shippingAddressLayout.setVisibility(View.GONE);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject info = list.getJSONObject(i);
                        // is_default is compared as the string "1"; entries flagged otherwise are
                        // skipped, and with no flagged entry addressInfo keeps whatever value it
                        // had before.
                        if (TextUtils.equals("1", info.getString("is_default"))) {
                            // refreshAddress runs inside the loop, once for each entry flagged as
                            // default.
                            activity.addressInfo = new AddressListModle();
                            activity.addressInfo.setId(info.getString("id"));
                            activity.addressInfo.setUsername(info.getString("username"));
                            activity.addressInfo.setAddress(info.getString("address"));
                            activity.addressInfo.setProvince(info.getString("province"));
                            activity.addressInfo.setCity(info.getString("city"));
                            activity.addressInfo.setDistrict(info.getString("district"));
                            activity.addressInfo.setStreet(info.getString("street"));
                            activity.addressInfo.setTel(info.getString("tel"));
                            activity.addressInfo.setZip(info.getString("zip"));
                            activity.addressInfo.setIs_default(info.getString("is_default"));

                            activity.refreshAddress();
                        }
                    }
                } else {
                    activity.addressListLayout.setVisibility(View.GONE);
                    activity.shippingAddressLayout.setVisibility(View.VISIBLE);
                }
            } else {
                activity.showToast(message);
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
