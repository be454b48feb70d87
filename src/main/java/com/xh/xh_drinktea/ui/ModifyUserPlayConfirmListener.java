/*
 * Confirm button of the modify-gathering dialog: it dismisses the dialog first and then calls
 * deleteActivity on the activity.
 */
package com.xh.xh_drinktea.ui;

import android.content.DialogInterface;

/**
 * 修改闲聚确认监听器
 */
class ModifyUserPlayConfirmListener implements DialogInterface.OnClickListener
{
    ModifyUserPlayConfirmListener(ModifyUserPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.deleteActivity();
    }

    final ModifyUserPlayActivity activity;
}
