/*
 * Resets page to 1 and empties items before requesting 15 rows, so the reply replaces the list.
 */
package com.xh.xh_drinktea.fragment;

/**
 * 名人说茶刷新
 */
class ExpertListRefreshTask implements Runnable {

	final ExpertListFragment fragment;
	ExpertListRefreshTask(ExpertListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.page = 1;
		fragment.items.clear();
		fragment.loadPage(15, fragment.page);
	}
}
