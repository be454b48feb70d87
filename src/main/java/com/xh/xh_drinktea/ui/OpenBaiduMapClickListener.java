/*
 * Dialog button listener that closes the dialog and then calls the Baidu map SDK's
 * OpenClientUtil.getLatestBaiduMapApp, passing activity.activity.
 */
package com.xh.xh_drinktea.ui;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

class OpenBaiduMapClickListener implements DialogInterface.OnClickListener {

    final BaiDuMapActivity activity;

    OpenBaiduMapClickListener(BaiDuMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OpenClientUtil.getLatestBaiduMapApp(activity.activity);
    }
}
