/*
 * Moves to the next page by raising the fragment's pageIndex, then requests 15 items for that
 * page.
 */
package com.xh.xh_drinktea.fragment;

class BottomLoadRunnable implements Runnable {

	final UserActivitiesFragment fragment;

	BottomLoadRunnable(UserActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pageIndex++;
		fragment.loadActivities(15, fragment.pageIndex);
	}

}
