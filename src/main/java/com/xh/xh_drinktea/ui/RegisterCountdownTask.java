/*
 * Timer tick for the registration code countdown that posts the current count to the activity's
 * handler.
 */
package com.xh.xh_drinktea.ui;

import android.os.Message;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask 
{
    RegisterCountdownTask(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() 
    {
        Message message = new Message();
        // The post-decrement sends the value before lowering it; for example, countdown 5 sends 5
        // and leaves 4.
        message.what = activity.countdown--;
        activity.handler.sendMessage(message);
    }

    final RegisterActivity activity;
}
