/*
 * Turns what DataLoadTask passes up into calls on the owning ApiRequest's ApiCallback, or into
 * toasts shown with that request's context.
 */
package com.xh.xh_drinktea_lib.request;

import android.widget.Toast;

import org.json.JSONObject;

class DataResultCallback implements ResultCallback {
    final ApiRequest owner;

    DataResultCallback(ApiRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String errorMsg) {
        Toast.makeText(owner.context, errorMsg, 100).show();
    }

    @Override
    public void onSuccess(JSONObject data) {
        System.out.println(data.toString()+"======");
        try {
            int returnCode = data.getInt("returnCode");
            String returnMsg = data.getString("returnMsg");
            // A missing or null returnData selects onResult; otherwise the whole reply object is
            // passed on, not just returnData. A missing returnCode or returnMsg throws, is caught
            // below, and no callback runs.
            if (data.isNull("returnData")) {
                owner.callback.onResult(returnCode, returnMsg);
            } else {
                owner.callback.onResultWithData(returnCode, returnMsg, data);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRawResponse(String rawResponse) {
        Toast.makeText(owner.context, rawResponse, 100).show();
    }
}
