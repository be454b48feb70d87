package com.xh.xh_drinktea.fragment;

import android.support.v4.view.ViewPager;

class TabColorPageListener implements ViewPager.OnPageChangeListener {

    final HomeFragment homeFragment;

    TabColorPageListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.homeFragment.tabRestaurant.setTextColor(this.homeFragment.getResources().getColor(2131034118));
        this.homeFragment.tabTea.setTextColor(this.homeFragment.getResources().getColor(2131034118));
        switch (position) {
            case 0:
                this.homeFragment.tabRestaurant.setTextColor(this.homeFragment.getResources().getColor(2131034136));
                return;
            case 1:
                this.homeFragment.tabTea.setTextColor(this.homeFragment.getResources().getColor(2131034136));
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }
}
