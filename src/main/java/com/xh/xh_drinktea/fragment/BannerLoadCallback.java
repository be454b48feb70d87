/*
 * Fills the fragment's banner list from a successful banner request and then calls setupBanners so
 * the carousel is rebuilt from the new list.
 */
package com.xh.xh_drinktea.fragment;

import com.google.gson.Gson;
import com.xh.xh_drinktea.modle.BannerModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerLoadCallback implements ApiCallback {
    final HomeFragment homeFragment;

    BannerLoadCallback(HomeFragment fragment) {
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

                // A missing or empty returnData keeps the previous banners, because the list is
                // cleared only just before it is refilled from a non-empty array.
                if (returnData.length() > 0) {
                    homeFragment.banners.clear();
                    for (int i = 0; i < returnData.length(); i++) {
                        JSONObject object = returnData.getJSONObject(i);
                        // Gson maps each element's JSON text to a BannerModle; a failure here ends
                        // the loop, leaves the list partly filled and skips setupBanners, since
                        // the exception is swallowed.
                        BannerModle modle = new Gson().fromJson(object.toString(), BannerModle.class);
                        homeFragment.banners.add(modle);
                    }

                    homeFragment.setupBanners();
                }
            }
        } catch (Exception e) {
        }
    }
}
