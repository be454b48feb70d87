/*
 * On a flag-1 response, stores the returnData array length as HomeFragment.teaHouseCount and only
 * then calls loadRecommendedTea, so tea loading starts after the count is in place.
 */
package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback to count top items from the API response for {@link HomeFragment} and trigger tea
 * loading.
 */
class TeaHouseCountCallback implements ApiCallback {
    final HomeFragment homeFragment;

    TeaHouseCountCallback(HomeFragment fragment) {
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

                if (returnData.length() > 0) {
                    homeFragment.teaHouseCount = returnData.length();
                } else {
                    homeFragment.teaHouseCount = 0;
                }
                // On any other flag, or any thrown exception such as a missing returnData array,
                // tea loading is never started from here.
                homeFragment.loadRecommendedTea();
            }
        } catch (Exception e) {
        }
    }
}
