/*
 * Handles the login reply for LoginActivity. onResult only toasts the message. onResultWithData
 * saves the user's id and username in AppSettings, clears the take-look flag and sets the
 * personal-login flag. It then opens HomeActivity1 and binds the background service.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;

import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class LoginResponseListener implements ApiCallback
{
    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message)
    {
        activity.showToast(message);
    }

    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData)
    {
        JSONObject user;
        
        try
        {
            // The code is not checked here: any reply with data is handled as a successful login.
            // The steps run in order, so a missing username leaves the id already saved but skips
            // the flags, the navigation and the service binding.
            user = jsonData.getJSONObject("returnData");
            AppSettings.setUserId(user.getString("id"));
            AppSettings.setUserAccount(user.getString("username"));
            AppSettings.setTakeLook(false);
            AppSettings.setPersonalLogin(true);
            activity.startActivity(new Intent(activity.activity, HomeActivity1.class));
            activity.showToast(message);
            activity.bindBackgroundService();
        } 
        catch (Exception e)
        {
            // Ignored.
        }
    }

    final LoginActivity activity;
}
