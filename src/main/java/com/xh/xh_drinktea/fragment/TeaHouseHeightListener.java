/*
 * Saves a measured height through AppSettings.setRecommendTeaHouseHeight; TeaCountCallback uses it
 * as the pager height when there are at least as many tea houses as teas.
 */
package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea.widget.OnHeightMeasuredListener;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class TeaHouseHeightListener implements OnHeightMeasuredListener {

    final HomeFragment homeFragment;

    TeaHouseHeightListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    // Stores the reported height as the tea-house pager height
    @Override
    public void onHeightMeasured(int height) {
        AppSettings.setRecommendTeaHouseHeight(height);

    }

}
