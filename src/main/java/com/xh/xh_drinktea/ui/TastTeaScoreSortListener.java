/*
 * Handles the score-sort toggle on TastTeaActivity. The checked state becomes scoreAscending and
 * buildOrder runs. orderBy is rebuilt with the score key first, and the list reloads from page 1
 * with the price, type and keyword filters kept.
 */
package com.xh.xh_drinktea.ui;

import android.widget.CompoundButton;

/**
 * 用户评论分数排序
 */
class TastTeaScoreSortListener implements CompoundButton.OnCheckedChangeListener {
	final TastTeaActivity activity;

	TastTeaScoreSortListener(TastTeaActivity teaActivity) {
		activity = teaActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked box is stored as is, so it means scoreAscending is true.
		activity.scoreAscending = isChecked;
		// The flag is set before buildOrder, and orderBy is joined after it. Keep this order.
		activity.buildOrder();

		// Score order leads, giving "scoreOrder,commentOrder". The comment listener puts comment
		// first.
		activity.orderBy = activity.scoreOrder + "," + activity.commentOrder;

		// Restarts at page 1, 15 items per page, after clearing the old results.
		activity.pageIndex = 1;
		activity.teas.clear();
		activity.refreshLayout.setRefreshing(true);
		activity.loadTeas(activity.minPrice, activity.maxPrice, activity.teaType,
				activity.orderBy, activity.keyword, 15, 1);
	}
}
