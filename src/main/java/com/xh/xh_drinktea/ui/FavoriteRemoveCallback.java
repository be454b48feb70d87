/*
 * Reacts to a remove-from-collection request: result code 1 unticks the detail activity's collect
 * checkbox, and any result, success or not, shows the returned message as a toast.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class FavoriteRemoveCallback implements ApiCallback {

    final TastTeaDetailActivity activity;

    FavoriteRemoveCallback(TastTeaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String msg) {
        if(resultCode == 1){
            activity.collectCheck.setChecked(false);
        }
        activity.showToast(msg);
    }

    @Override
    public void onResultWithData(int resultCode, String msg, JSONObject data) {

    }
}
