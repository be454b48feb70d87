/*
 * Handles the comment-sort toggle on TastTeaActivity. The checked state goes into commentAscending
 * and buildOrder runs. orderBy then puts the comment key first, and the list reloads from page 1
 * with the price, type and keyword filters unchanged.
 */
package com.xh.xh_drinktea.ui;

import android.widget.CompoundButton;

/**
 * 用户点评分数排序
 */
class TastTeaCommentSortListener implements CompoundButton.OnCheckedChangeListener{
	final TastTeaActivity activity;

	TastTeaCommentSortListener(TastTeaActivity teaActivity) {
		activity = teaActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// isChecked is stored as is, so a checked box means commentAscending is true.
		activity.commentAscending = isChecked;
		// The flag changes before buildOrder, and orderBy is built only afterwards.
		activity.buildOrder();

		// Comment order leads here, giving "commentOrder,scoreOrder", so the last toggled key
		// comes first.
		activity.orderBy = activity.commentOrder + "," + activity.scoreOrder;

		// Clears results and asks again for page 1 with 15 items.
		activity.pageIndex = 1;
		activity.teas.clear();
		activity.refreshLayout.setRefreshing(true);
		activity.loadTeas(activity.minPrice, activity.maxPrice, activity.teaType,
				activity.orderBy, activity.keyword, 15, 1);
	}
}
