/*
 * Confirm button of the update dialog. It closes the dialog, then either shows a toast when there
 * is no download URL or starts VersionService with the URL.
 */
package com.xh.xh_drinktea.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.xh.xh_drinktea.modle.VersionModle;
import com.xh.xh_drinktea.service.VersionService;

class VersionDownloadClickListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;
    private final VersionModle version;

    VersionDownloadClickListener(HomeFragment homeFragment, VersionModle version) {
        this.homeFragment = homeFragment;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (TextUtils.isEmpty(this.version.getDownload_url())) {
            homeFragment.showToast("下载连接出错");
        } else {

            // The intent is stored in the fragment's serviceIntent field, replacing any earlier
            // one.
            homeFragment.serviceIntent = new Intent(homeFragment.activity, VersionService.class);
            // The URL travels under the key "doawnload", spelled exactly so; whatever reads it
            // must use the same key.
            homeFragment.serviceIntent.putExtra("doawnload", version.getDownload_url());
            homeFragment.activity.startService(homeFragment.serviceIntent);

        }
    }
}
