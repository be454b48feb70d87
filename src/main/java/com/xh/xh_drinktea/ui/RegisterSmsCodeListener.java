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
    public void onResult(int requestCode, String jsonResult) 
    {
        // The countdown starts only on code 1. The server message is toasted regardless.
        if (requestCode == 1) 
        {
            activity.startCountdown();
        }
        activity.showToast(jsonResult);
    }

    @Override
    public void onResultWithData(int requestCode, String jsonResult, JSONObject jsonData)
    {
        // Ignored.
    }

    final RegisterActivity activity;
}
