/*
 * Fills PersonalActivity's profile fields from the user-info reply; onResult only toasts the
 * message.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class PersonalInfoResponseListener implements ApiCallback
{
    PersonalInfoResponseListener(PersonalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message)
    {
        activity.showToast(message);
    }

    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData)
    {
        JSONObject userInfo;

        try
        {
            // Fields are filled in order, and a missing key stops there: earlier fields keep their
            // new text and later ones stay unchanged.
            userInfo = jsonData.getJSONObject("returnData");
            activity.nameEdit.setText(userInfo.getString("name"));

            // A gender of "0" shows 男, and every other value shows 女.
            if (userInfo.getString("gender").equals("0"))
            {
                activity.genderView.setText("男");
            } 
            else
            {
                activity.genderView.setText("女");
            }

            // A non-empty tel wins; only an empty tel falls back to phone. For example, tel ""
            // with phone P shows P.
            if ("".equals(userInfo.getString("tel")))
            {
                activity.phoneEdit.setText(userInfo.getString("phone"));
            } 
            else
            {
                activity.phoneEdit.setText(userInfo.getString("tel"));
            }
            // The level number gets a fixed suffix, so level 3 shows "3级品茶师".
            activity.levelView.setText(userInfo.getString("level") + "级品茶师");
        } 
        catch (Exception e)
        {
            // Ignored.
        }
    }

    final PersonalActivity activity;
}
