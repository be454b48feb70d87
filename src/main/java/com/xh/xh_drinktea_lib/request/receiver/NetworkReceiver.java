/*
 * Broadcast receiver that handles only connectivity change broadcasts. For each one it stores the
 * result of NetworkUtil.isNetworkAvailable, reports it to the listener if one is set, and then
 * shows a long toast when the result is false.
 */
package com.xh.xh_drinktea_lib.request.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

public class NetworkReceiver extends BroadcastReceiver {

    private NetworkListener listener;
    /**
     * Latest result; false until the first connectivity broadcast arrives.
     */
    private boolean connected;

    public void setListener(NetworkListener newListener) {
        listener = newListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            connected = NetworkUtil.isNetworkAvailable(context);
            if (listener != null) {
                listener.onConnectivityChanged(connected);
            }

            if (!connected) {
                Toast.makeText(context, "网络连接出错,请检测网络设置",
                        Toast.LENGTH_LONG).show();
            }

        }
    }

}
