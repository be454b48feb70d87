package com.xh.xh_drinktea.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final BaseLoadingActivity activity;

    RefreshClickListener(BaseLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog; nothing is reloaded here.
        activity.dismissDialog();
    }
}
