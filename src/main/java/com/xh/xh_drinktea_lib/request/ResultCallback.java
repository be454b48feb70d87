/*
 * Receives a DataLoadTask outcome: parsed JSON, non-JSON text, or an error message.
 */
package com.xh.xh_drinktea_lib.request;

import org.json.JSONObject;

public interface ResultCallback {
    void onError(String errorMsg);
    void onSuccess(JSONObject data);
    void onRawResponse(String rawResponse);
}
