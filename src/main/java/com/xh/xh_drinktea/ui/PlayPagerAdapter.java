/*
 * Serves the tea play screen's pages from the activity's fragments list by index, so the page
 * count and order follow that list.
 */
package com.xh.xh_drinktea.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class PlayPagerAdapter extends FragmentPagerAdapter {

    final TeaPlayActivity activity;

    PlayPagerAdapter(TeaPlayActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        return activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
