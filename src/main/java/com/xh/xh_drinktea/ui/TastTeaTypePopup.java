/*
 * Category popup for TastTeaActivity. Picking a tea type saves its index and id on the activity
 * and shows its name on the category radio. It then reloads the list from page 1 with the other
 * filters kept.
 */
package com.xh.xh_drinktea.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.xh.xh_drinktea.widget.TeaTypePopup;

/**
 * 种类选择
 */
class TastTeaTypePopup extends TeaTypePopup {
	final TastTeaActivity activity;

	TastTeaTypePopup(TastTeaActivity teaActivity,
			Context context, RadioButton categoryRadio, View dropdown,
			int sortIndex) {
		super(context, categoryRadio, dropdown, sortIndex);
		activity = teaActivity;
	}

	@Override
	public void onTeaTypeSelected(String teaTypeId,
			String teaTypeName, int selectIndex) {
		// Stores the chosen index and type id, then reloads with that type as a filter from page 1
		// after clearing results.
		activity.sortIndex = selectIndex;
		activity.teaType = teaTypeId;
		// The category radio shows the chosen type's name in place of its previous label.
		activity.sortRadio.setText(teaTypeName);

		activity.pageIndex = 1;
		activity.teas.clear();
		activity.refreshLayout.setRefreshing(true);
		activity.loadTeas(activity.minPrice, activity.maxPrice, activity.teaType, activity.orderBy, activity.keyword, 15, activity.pageIndex);
	}
}
