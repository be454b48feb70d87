package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

/**
 * Reads the collection flag, where "1" means collected. With toggle set it flips the state on the
 * server; otherwise it only updates the checkbox.
 */
class FavoriteStatusCallback implements ApiCallback {

    final TastTeaDetailActivity activity;

    // true: toggle the collection state; false: only show it
    private final boolean toggle;

    FavoriteStatusCallback(TastTeaDetailActivity activity, boolean toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public void onResult(int resultCode, String msg) {

    }

    @Override
    public void onResultWithData(int resultCode, String msg, JSONObject data) {
        try {
            if (resultCode == 1) {
                // Any value other than "1" counts as not collected. A missing key throws and
                // nothing changes.
                String flag = data.getString("returnData");
                if (TextUtils.equals("1", flag)) {
                    if (toggle) {
                        activity.cancelCollection();
                    } else {
                        activity.collectCheck.setChecked(true);
                    }
                } else {
                    if (toggle) {
                        activity.collectTea();
                    } else {
                        activity.collectCheck.setChecked(false);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
