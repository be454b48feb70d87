package com.xh.xh_drinktea.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.app.z;

class HomePagerAdapter extends z {
    final HomeFragment homeFragment;

    HomePagerAdapter(HomeFragment homefragment,
                     s fragmentmanager) {
        super(fragmentmanager);
        homeFragment = homefragment;
    }

    @Override
    public Fragment a(int i) {
        return (Fragment) homeFragment.fragments.get(i);
    }

    @Override
    public int b() {
        return homeFragment.fragments.size();
    }
}
