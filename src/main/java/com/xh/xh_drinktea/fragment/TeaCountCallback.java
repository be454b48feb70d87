/*
 * On a flag-1 response, stores the length of the returnData array as HomeFragment.teaCount. It
 * then gives contentPager full width and the height AppSettings holds for the longer of the two
 * lists, and moves it back to its first page. Any exception, such as a missing array, is swallowed
 * and leaves the pager as it was.
 */
package com.xh.xh_drinktea.fragment;

import android.widget.LinearLayout;

import com.xh.xh_drinktea_lib.request.ApiCallback;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback to count top content items (restaurants vs teas) and adjust their pager height
 * in {@link HomeFragment}.
 */
class TeaCountCallback implements ApiCallback {
    final HomeFragment homeFragment;

    TeaCountCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(int flag, String msg) {

    }

    @Override
    public void onResultWithData(int flag, String msg, JSONObject result) {
        try {
            if (flag == 1) {
                JSONArray returnData = result.getJSONArray("returnData");

                // Both branches store the array length, so an empty array gives 0.
                if (returnData.length() > 0) {
                    homeFragment.teaCount = returnData.length();
                } else {
                    homeFragment.teaCount = 0;
                }
                LinearLayout.LayoutParams layoutParams;
                // Ties go to the tea-house height: with teaHouseCount 3 and teaCount 3 the
                // tea-house height is used, and with 3 and 5 the tea height is used.
                if (homeFragment.teaHouseCount >= homeFragment.teaCount) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppSettings.getRecommendTeaHouseHeight());
                } else {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppSettings.getRecommendTeaHeight());
                }
                homeFragment.contentPager.setLayoutParams(layoutParams);
                homeFragment.contentPager.setCurrentItem(0);
            }
        } catch (Exception e) {
        }
    }
}
