/*
 * Dialog button handler that only dismisses the dialog; the click never touches the stored
 * activity.
 */
package com.xh.xh_drinktea.ui;

import android.content.DialogInterface;

/**
 * 修改闲聚取消监听器
 */
class ModifyUserPlayCancelListener implements DialogInterface.OnClickListener
{
    ModifyUserPlayCancelListener(ModifyUserPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final ModifyUserPlayActivity activity;
}
