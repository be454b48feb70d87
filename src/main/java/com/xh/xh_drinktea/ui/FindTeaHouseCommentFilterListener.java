/*
 * Reacts to the comment sort switch on the tea house search screen. It reads and writes the
 * activity's filter and paging fields, rebuilds the sort string and starts a fresh first-page
 * load.
 */
package com.xh.xh_drinktea.ui;

import android.widget.CompoundButton;

class FindTeaHouseCommentFilterListener implements CompoundButton.OnCheckedChangeListener {
	final FindTeaHouseActivity activity;
	
	 FindTeaHouseCommentFilterListener(FindTeaHouseActivity activity){
		 this.activity = activity;
	 }
	
	/**
	 * Toggles comment direction. The list then restarts at page 1, 15 per page, keeping the other
	 * filters.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.commentAsc = isChecked;
		// Must run before the join so the new direction is used. Comment order leads the string
		// here.
		activity.buildSortOrder();
		// For example, if buildSortOrder leaves sortOrder as "a" and scoreOrder as "b", the
		// request gets "a,b".
		activity.sortOrder = activity.sortOrder +  "," + activity.scoreOrder;//拼接排序字符串
		activity.pageIndex = 1;
		// The list is cleared before the load so that earlier pages are not kept above the
		// re-sorted results.
		activity.houseList.clear();
		activity.refreshLayout.setRefreshing(true);
		activity.loadHouses(activity.districtId,activity.cityId,activity.circleId,activity.minPrice,activity.maxPrice,activity.sortOrder,activity.keyword,15,activity.pageIndex);
	}
}
