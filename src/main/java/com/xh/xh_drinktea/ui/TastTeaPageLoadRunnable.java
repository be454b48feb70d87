/*
 * Loads the next page of teas with the current filters, 15 per page. pageIndex is incremented
 * first, so page 2 is requested after page 1.
 */
package com.xh.xh_drinktea.ui;

/**
 * 加载列表
 */
class TastTeaPageLoadRunnable implements Runnable{
	final TastTeaActivity activity;

	TastTeaPageLoadRunnable(TastTeaActivity teaActivity) {
		activity = teaActivity;
	}

	@Override
	public void run() {
		activity.pageIndex++;
		activity.loadTeas(activity.minPrice, activity.maxPrice, activity.teaType, activity.orderBy, activity.keyword,
				15, activity.pageIndex);
	}
}
