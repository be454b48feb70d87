/*
 * Handles the reply to a gathering change request for ModifyUserPlayActivity; only onResult acts.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class ModifyUserPlayResponseListener implements ApiCallback
{
    ModifyUserPlayResponseListener(ModifyUserPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message)
    {
        // On code 1, RESULT_OK goes back to the caller and the activity finishes. For every code
        // the server message is still toasted, including after finish has been called.
        if (code == 1)
        {
            activity.setResult(RequestCodes.RESULT_OK);
            activity.finish();
        }
        activity.showToast(message);
    }

    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData)
    {
        // Ignored.
    }

    final ModifyUserPlayActivity activity;
}
