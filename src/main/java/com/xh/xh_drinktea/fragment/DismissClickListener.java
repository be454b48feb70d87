/*
 * Dialog button handler that only closes the dialog; it holds a HomeFragment reference but never
 * reads it.
 */
package com.xh.xh_drinktea.fragment;

import android.content.DialogInterface;

/**
 * Dismiss the update dialog for {@link HomeFragment} when the user opts out.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    DismissClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
