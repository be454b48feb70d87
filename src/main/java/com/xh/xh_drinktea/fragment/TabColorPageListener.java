/*
 * Keeps the two tab labels' colours in step with the pager. On each page selection both labels are
 * reset to the plain colour, then the label for page 0 or 1 gets the top bar colour. Any other
 * position leaves both labels plain.
 */
package com.xh.xh_drinktea.fragment;

import android.support.v4.view.ViewPager;

import com.xh.xh_drinktea.R;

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
        // Both labels are reset first, so the previously highlighted tab loses its colour
        // whichever one it was.
        this.homeFragment.tabRestaurant.setTextColor(this.homeFragment.getResources().getColor(R.color.color_333333));
        this.homeFragment.tabTea.setTextColor(this.homeFragment.getResources().getColor(R.color.color_333333));
        switch (position) {
            case 0:
                this.homeFragment.tabRestaurant.setTextColor(this.homeFragment.getResources().getColor(R.color.top_bar_bg));
                return;
            case 1:
                this.homeFragment.tabTea.setTextColor(this.homeFragment.getResources().getColor(R.color.top_bar_bg));
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
