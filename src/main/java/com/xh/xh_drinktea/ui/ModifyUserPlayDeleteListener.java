/*
 * Handles the server reply to deleting a user's gathering on the edit screen. A success code sets
 * the result and closes that screen.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class ModifyUserPlayDeleteListener implements ApiCallback
{
    ModifyUserPlayDeleteListener(ModifyUserPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message)
    {
        // Only code 1 sets RESULT_OK and finishes the screen. The toast with the server message
        // shows whatever the code.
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

    /**
     * The screen that receives the result and is closed; it is set once in the constructor.
     */
    final ModifyUserPlayActivity activity;
}
