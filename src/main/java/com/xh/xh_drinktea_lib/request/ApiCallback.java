/*
 * Receives parsed server replies; onResultWithData also gets the whole reply object.
 */
package com.xh.xh_drinktea_lib.request;

import org.json.JSONObject;

public interface ApiCallback {
    void onResult(int code, String msg);

    void onResultWithData(int code, String msg, JSONObject data);
}
