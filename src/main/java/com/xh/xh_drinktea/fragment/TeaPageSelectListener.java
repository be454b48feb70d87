package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea.widget.OnPositionSelectedListener;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class TeaPageSelectListener implements OnPositionSelectedListener {

    final HomeFragment homeFragment;

    TeaPageSelectListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    // Stores the reported value as the tea-house pager height
    @Override
    public void onPositionSelected(int position) {
        AppSettings.setRecommendTeaHouseHeight(position);

    }

}
