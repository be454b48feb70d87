/*
 * Handles the server reply to an SMS code request on the registration screen.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class RegisterSmsCodeListener implements ApiCallback
{
    RegisterSmsCodeListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message) 
    {
        // The countdown starts only on code 1. The server message is toasted regardless.
        if (code == 1) 
        {
            // startCountdown is what disables the get-code button, so a failed request leaves it
            // enabled for another try.
            activity.startCountdown();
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
