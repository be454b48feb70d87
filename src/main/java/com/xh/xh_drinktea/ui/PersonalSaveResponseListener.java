/*
 * Handles the server reply to saving personal info. On success it copies the submitted values into
 * local settings and closes the screen; every reply shows its message.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class PersonalSaveResponseListener implements ApiCallback
{
    PersonalSaveResponseListener(PersonalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message)
    {
        // On code 1, the edited name, gender and phone are saved locally and the screen
        // closes. Other codes, and a reply with data, only toast.
        activity.showToast(message);
        if (code == 1) {
        // These fields were set in saveUserInfo right before the request, so local settings get
        // exactly what was sent.
        AppSettings.setUserName(activity.name);
        AppSettings.setUserSex(activity.gender);
        AppSettings.setUserTelphone(activity.phone);
        activity.finish();
        }
    }

    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData)
    {
        // A reply carrying data only shows its message; nothing is saved and the screen stays
        // open.
        activity.showToast(message);
    }

    final PersonalActivity activity;
}
