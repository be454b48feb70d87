/*
 * Click listener that closes the dialog of the loading activity it was built with.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

    final BaseLoadingActivity activity;

    DialogCloseClickListener(BaseLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog; nothing is reloaded here.
        activity.dismissDialog();
    }
}
