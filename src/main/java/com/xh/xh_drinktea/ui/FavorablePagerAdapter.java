package com.xh.xh_drinktea.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Serves the activity's fragments list: getCount gives its size, and getItem gives the fragment at an index.
 */
class FavorablePagerAdapter extends FragmentPagerAdapter {
	final FavorableActivity activity;
	
	FavorablePagerAdapter(FavorableActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int index) {
		return activity.fragments.get(index);
	}

}
