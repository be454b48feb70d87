/*
 * Delayed step of the login reminder: it closes the reminder dialog, clears the take-look setting
 * and opens LoginActivity.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class LoginRedirectRunnable implements Runnable {

    final BaseLoadingActivity activity;

    LoginRedirectRunnable(BaseLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissDialog();
        AppSettings.setTakeLook(false);
        Intent intent = new Intent(activity.activity, LoginActivity.class);
        // The isfinish extra carries RequestCodes.REQUEST_DEFAULT for LoginActivity to read.
        intent.putExtra("isfinish", RequestCodes.REQUEST_DEFAULT);
        activity.startActivity(intent);
    }
}
