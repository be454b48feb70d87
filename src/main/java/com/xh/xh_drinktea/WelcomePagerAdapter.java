/*
 * Serves the welcome pages held in WelcomeActivity.pageViews to the ViewPager. Each page view is
 * added on instantiateItem and removed on destroyItem, and the view itself is used as the page
 * key.
 */
package com.xh.xh_drinktea;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class WelcomePagerAdapter extends PagerAdapter {

    final WelcomeActivity activity;

    WelcomePagerAdapter(WelcomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public int getCount() {
        return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The identity check holds because instantiateItem returns the page View itself as the key
		// object.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(activity.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
	}
}
