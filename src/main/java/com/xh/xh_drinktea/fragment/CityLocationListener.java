/*
 * Receives a Baidu location fix and stores its coordinates and city name in AppSettings. It shows
 * the city on the fragment's city button and stops the location client. It then enables the button
 * with the fragment as its click handler and passes the city to requestCityId.
 */
package com.xh.xh_drinktea.fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

public class CityLocationListener implements BDLocationListener {
    final HomeFragment homeFragment;

    public CityLocationListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            AppSettings.setLatitude((float) location.getLatitude());
            AppSettings.setLongitude((float) location.getLongitude());
        }

        // If the fix has no city, the saved address from AppSettings is used instead; if location
        // is null, curCity stays empty and an empty name reaches the button and requestCityId.
        String curCity = "";
        if (location != null) {
            if (TextUtils.isEmpty(location.getCity())) {
                curCity = AppSettings.getAddress();
            } else {
                curCity = location.getCity();
                // 去掉"市"
                if (curCity.contains("市")) {
                    // replace removes every occurrence, not just a trailing one, and the shortened
                    // name is what gets saved as the address.
                    curCity = curCity.replace("市", "");
                }
                AppSettings.setAddress(curCity);
            }
        }

        this.homeFragment.cityButton.setText(curCity.trim());
        // Stopping the client after the first callback means one fix is used each time the client
        // is started.
        this.homeFragment.locationClient.stop();

        this.homeFragment.cityButton.setEnabled(true);
        this.homeFragment.cityButton.setOnClickListener(this.homeFragment);

        this.homeFragment.requestCityId(curCity.trim());
    }
}
