/*
 * Supplies contentPager's pages straight from HomeFragment.fragments, so page order and count
 * always follow that list; setupContent fills it before attaching this adapter.
 */
package com.xh.xh_drinktea.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomePagerAdapter extends FragmentPagerAdapter {
    final HomeFragment homeFragment;

    HomePagerAdapter(HomeFragment fragment,
                     FragmentManager fragmentManager) {
        super(fragmentManager);
        homeFragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return homeFragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return homeFragment.fragments.size();
    }
}
