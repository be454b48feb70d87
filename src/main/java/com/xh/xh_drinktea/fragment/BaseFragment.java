/*
 * Base for fragments that adds a Handler and a login redirect. showLoginReminderThenLogin shows a
 * loading dialog with the R.string.exit_ing text, then after 1000 ms runs LoginRedirectTask, which
 * hides the dialog and opens LoginActivity.
 */
package com.xh.xh_drinktea.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.page.BaseDialogFragment;

public class BaseFragment extends BaseDialogFragment {

    protected Handler handler = new Handler();

    public void showLoginReminderThenLogin() {
        createLoadingDialog(R.layout.dialog_loading);
        TextView tv = (TextView) contentView.findViewById(R.id.dialog_text);
        tv.setText(getString(R.string.exit_ing));
        showLoading();
        new Handler().postDelayed(new LoginRedirectTask(this), 1000);

    }

    protected void postToHandler(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

}
