package com.xh.xh_drinktea.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomePagerAdapter extends FragmentPagerAdapter {
    final HomeFragment homeFragment;

    HomePagerAdapter(HomeFragment homefragment,
                     FragmentManager fragmentmanager) {
        super(fragmentmanager);
        homeFragment = homefragment;
    }

    @Override
    public Fragment getItem(int i) {
        return homeFragment.fragments.get(i);
    }

    @Override
    public int getCount() {
        return homeFragment.fragments.size();
    }
}
