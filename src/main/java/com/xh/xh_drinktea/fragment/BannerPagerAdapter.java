/*
 * Pager adapter that serves the fragment's prebuilt bannerImages views as its pages, one per array
 * slot, and binds a BannerClickListener to each position's view.
 */
package com.xh.xh_drinktea.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

public class BannerPagerAdapter extends PagerAdapter {

    final HomeFragment homeFragment;

    public BannerPagerAdapter(HomeFragment fragment) {
        super();
        this.homeFragment = fragment;
    }

    @Override
    public int getCount() {
        return this.homeFragment.bannerImages.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // A new listener replaces the old one each time the page is instantiated, so it always
        // carries the current position.
        this.homeFragment.bannerImages[position].setOnClickListener(new BannerClickListener(this, position));

        // destroyItem never removes views, so a page built a second time can find its view already
        // attached; the exception from addView is ignored and the same view is still returned.
        try {
            ((ViewPager) container).addView(this.homeFragment.bannerImages[position], 0);
        } catch (Exception e) {
        }

        return this.homeFragment.bannerImages[position];
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }
}
