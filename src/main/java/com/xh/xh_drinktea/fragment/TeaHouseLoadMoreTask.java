/*
 * Raises page by one and requests that 15-row page; a failed or empty reply lowers page again.
 */
package com.xh.xh_drinktea.fragment;

/**
 * 茶院加载更多
 */
class TeaHouseLoadMoreTask implements Runnable {

	final TeaHouseListFragment fragment;
	TeaHouseLoadMoreTask(TeaHouseListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.page += 1;
		fragment.loadPage(15, fragment.page);
	}
}
