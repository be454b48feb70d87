package com.xh.xh_drinktea.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.app.z;

/**
 * Pages come straight from activity.fragments. Position i maps to fragments.get(i), and the count
 * is its size.
 */
class PlayPagerAdapter extends z {

    final TeaPlayActivity activity;

    PlayPagerAdapter(TeaPlayActivity activity, s fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int i) {
        return activity.fragments.get(i);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}
