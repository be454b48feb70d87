/*
 * Handles the city lookup response for HomeFragment. On flag 1 it stores returnData as cityId,
 * passes that id to the restaurant and tea child fragments, then calls loadRecommendedRestaurants.
 */
package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

/**
 * Callback to forward the resolved city identifier to the child fragments for {@link HomeFragment}
 * and seed subsequent recommendation queries.
 */
class CityIdCallback implements ApiCallback {
    final HomeFragment homeFragment;

    CityIdCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(int flag, String msg) {

    }

    @Override
    public void onResultWithData(int flag, String msg, JSONObject result) {
        if (flag == 1) {
            try {
                // If returnData is missing, getString throws, the empty catch skips all three
                // loads, and cityId keeps its earlier value.
                homeFragment.cityId = result.getString("returnData");
                homeFragment.restaurantFragment.loadRecommendedTeaHouse(homeFragment.cityId);
                homeFragment.teaFragment.loadRecommendedTea(homeFragment.cityId);

                homeFragment.loadRecommendedRestaurants();
            } catch (Exception e) {
            }
        }
    }
}
