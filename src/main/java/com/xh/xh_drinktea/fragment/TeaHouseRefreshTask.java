/*
 * Resets page to 1 and empties items before requesting 15 rows, so the reply rebuilds the list.
 */
package com.xh.xh_drinktea.fragment;

/**
 * 茶院下拉刷新
 */
class TeaHouseRefreshTask implements Runnable {

	final TeaHouseListFragment fragment;
	TeaHouseRefreshTask(TeaHouseListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.page = 1;
		fragment.items.clear();
		fragment.loadPage(15, fragment.page);
	}
}
