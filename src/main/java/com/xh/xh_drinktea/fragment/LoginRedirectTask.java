/*
 * Delayed second step of showLoginReminderThenLogin: it hides the loading dialog, calls
 * AppSettings.setTakeLook(false), and starts LoginActivity with an isfinish extra of
 * RequestCodes.REQUEST_DEFAULT.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class LoginRedirectTask implements Runnable {

    final BaseFragment fragment;

    LoginRedirectTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
        AppSettings.setTakeLook(false);
        Intent intent = new Intent(fragment.activity,
                LoginActivity.class);
        intent.putExtra("isfinish", RequestCodes.REQUEST_DEFAULT);
        fragment.startActivity(intent);
    }
}
