/*
 * Saves a measured height through AppSettings.setRecommendTeaHeight; TeaCountCallback reads it
 * back as the pager height when there are more teas than tea houses.
 */
package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea.widget.OnHeightMeasuredListener;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class TeaHeightListener implements OnHeightMeasuredListener {

    final HomeFragment homeFragment;

    TeaHeightListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    // Stores the reported height as the tea pager height
    @Override
    public void onHeightMeasured(int height) {
        AppSettings.setRecommendTeaHeight(height);
    }
}
