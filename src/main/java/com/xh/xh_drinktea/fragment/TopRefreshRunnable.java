/*
 * Restarts the list from page 1: it resets pageIndex and empties teaHouses before requesting the
 * first 15 items.
 */
package com.xh.xh_drinktea.fragment;

class TopRefreshRunnable implements Runnable {

	final UserActivitiesFragment fragment;

	TopRefreshRunnable(UserActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pageIndex = 1;
		fragment.teaHouses.clear();
		fragment.loadActivities(15, fragment.pageIndex);
	}

}
