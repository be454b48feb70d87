package com.xh.xh_drinktea.ui;

import android.support.v4.app.Fragment;

/**
 * Serves the activity's fragments list: b gives its size, and a gives the fragment at an index.
 */
class FavorablePagerAdapter extends android.support.v4.app.z {
	final FavorableActivity activity;
	
	FavorablePagerAdapter(FavorableActivity activity,android.support.v4.app.s fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int b() {
		return activity.fragments.size();
	}

	@Override
	public Fragment a(int index) {
		Fragment page = (Fragment) activity.fragments.get(index);
		return page;
	}

}
