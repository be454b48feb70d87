/*
 * Restarts the tea list: pageIndex goes back to 1, and activity.teas is emptied before loadTeas
 * requests page 1 with the current filters and a page size of 15.
 */
package com.xh.xh_drinktea.ui;

/**
 * 刷新列表
 */
class TastTeaResetRunnable implements Runnable{
	final TastTeaActivity activity;

	TastTeaResetRunnable(TastTeaActivity teaActivity) {
		activity = teaActivity;
	}

	@Override
	public void run() {
		activity.pageIndex = 1;
		activity.teas.clear();
		activity.loadTeas(activity.minPrice, activity.maxPrice, activity.teaType, activity.orderBy, activity.keyword, 
				15, activity.pageIndex);
	}
}
