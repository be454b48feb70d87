/*
 * Updates RegisterActivity's get-code button for each countdown tick sent by
 * RegisterCountdownTask.
 */
package com.xh.xh_drinktea.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.xh.xh_drinktea.R;

class RegisterCountdownHandler extends Handler
{
    RegisterCountdownHandler(RegisterActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) 
    {
        // msg.what carries the seconds left. At 0 the button regains its text, theme colour and
        // enabled state, the timer is cancelled and countdown is reset to 120 for the next
        // request. Any other value is shown in grey; for example, 45 shows "45秒".
        if (msg.what == 0) 
        {
            activity.getCodeButton.setText(R.string.btn_get_verification_code);
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.app_common_theme_color));
            activity.getCodeButton.setEnabled(true);
            activity.countdownTimer.cancel();
            activity.countdown = 120;
        } 
        else 
        {
            activity.getCodeButton.setText(activity.countdown + "秒");
            activity.getCodeButton.setTextColor(Color.GRAY);
        }
    }

    final RegisterActivity activity;
}
