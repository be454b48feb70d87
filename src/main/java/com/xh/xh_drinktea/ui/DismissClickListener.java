/*
 * Dialog button listener that closes the dialog it is attached to and takes no other action.
 */
package com.xh.xh_drinktea.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final BaiDuMapActivity activity;

    DismissClickListener(BaiDuMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
