/*
 * Raises page by one and requests that 15-row page; a failed reply lowers page again.
 */
package com.xh.xh_drinktea.fragment;

/**
 * 名人说茶加载更多
 */
class ExpertListLoadMoreTask implements Runnable {

	final ExpertListFragment fragment;
	ExpertListLoadMoreTask(ExpertListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.page += 1;
		fragment.loadPage(15, fragment.page);
	}
}
