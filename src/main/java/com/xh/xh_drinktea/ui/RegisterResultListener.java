/*
 * Handles the registration reply for RegisterActivity; only onResult acts.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class RegisterResultListener implements ApiCallback 
{
    RegisterResultListener(RegisterActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message) 
    {
        // On code 1, the entered phone goes back to the caller under the "phone" extra with
        // RESULT_OK and the screen finishes. The server message is toasted for every code.
        if (code == 1) 
        {
            Intent intent = new Intent();
            intent.putExtra("phone", activity.phone);
            activity.setResult(RequestCodes.RESULT_OK, intent);
            activity.finish();
        }
        activity.showToast(message);
    }

    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData) 
    {
        // Ignored.
    }

    final RegisterActivity activity;
}
