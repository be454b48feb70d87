/*
 * Click handler for the welcome start button: it clears the first-run flag, opens LoginActivity
 * and finishes the welcome screen.
 */
package com.xh.xh_drinktea;

import android.content.Intent;
import android.view.View;

import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class WelcomeSkipListener implements View.OnClickListener{

    final WelcomeActivity activity;

    WelcomeSkipListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		// The flag is cleared before leaving, so the next WelcomeActivity.onCreate takes the
		// direct-to-login branch.
		AppSettings.setFirstDownload(false);
		activity.startActivity(new Intent(activity.activity, LoginActivity.class));
        activity.finish();
	}
}
