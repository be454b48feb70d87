package com.xh.xh_drinktea.fragment;

import android.content.Intent;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class LogoutTask implements Runnable {

    final BaseFragment activity;

    LogoutTask(BaseFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        AppSettings.setTakeLook(false);
        Intent intent = new Intent(activity.activity,
                LoginActivity.class);
        intent.putExtra("isfinish", RequestCodes.REQUEST_DEFAULT);
        activity.startActivity(intent);
    }
}
