/*
 * Reacts to an add-to-collection request: result code 1 ticks the detail activity's collect
 * checkbox, and any result shows the returned message as a toast.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class FavoriteAddCallback implements ApiCallback {

    final TastTeaDetailActivity activity;

    FavoriteAddCallback(TastTeaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String msg) {
        if(resultCode == 1){
            activity.collectCheck.setChecked(true);
        }
        activity.showToast(msg);
    }

    @Override
    public void onResultWithData(int resultCode, String msg, JSONObject data) {

    }
}
