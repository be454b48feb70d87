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
    public void onResult(int requestCode, String jsonResult)
    {
        // On code 1, the edited name, gender and phone are saved locally and the screen
        // closes. Other codes, and a reply with data, only toast.
        activity.showToast(jsonResult);
        if (requestCode == 1) {
        AppSettings.setUserName(activity.name);
        AppSettings.setUserSex(activity.gender);
        AppSettings.setUserTelphone(activity.phone);
        activity.finish();
        }
    }

    @Override
    public void onResultWithData(int requestCode, String jsonResult, JSONObject jsonData)
    {
        activity.showToast(jsonResult);
    }

    final PersonalActivity activity;
}
