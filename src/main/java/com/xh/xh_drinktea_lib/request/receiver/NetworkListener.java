/*
 * Called with the connected flag each time NetworkReceiver handles a connectivity broadcast.
 */
package com.xh.xh_drinktea_lib.request.receiver;

public interface NetworkListener {
    public void onConnectivityChanged(boolean connected);
}
