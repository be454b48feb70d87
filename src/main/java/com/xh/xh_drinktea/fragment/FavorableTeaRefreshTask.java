/*
 * Sets page to 1, clears items and requests the first 15 rows; refreshList also clears items on
 * page 1.
 */
package com.xh.xh_drinktea.fragment;

/**
 * 特惠茶下拉刷新
 */
class FavorableTeaRefreshTask implements Runnable {

	final FavorableTeaListFragment fragment;
	FavorableTeaRefreshTask(FavorableTeaListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.page = 1;
		fragment.items.clear();
		fragment.loadPage(15, fragment.page);
	}
}
