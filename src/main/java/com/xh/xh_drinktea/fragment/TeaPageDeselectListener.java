package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea.widget.OnPositionSelectedListener;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class TeaPageDeselectListener implements OnPositionSelectedListener {

    final HomeFragment homeFragment;

    TeaPageDeselectListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    // Stores the reported value as the tea pager height
    @Override
    public void onPositionSelected(int position) {
        AppSettings.setRecommendTeaHeight(position);
    }
}
