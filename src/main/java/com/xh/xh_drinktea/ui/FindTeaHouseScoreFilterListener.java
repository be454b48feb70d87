/*
 * Reacts to the score sort switch on the tea house search screen. It rebuilds the sort string with
 * the score part first, then reloads page 1 with the district, price and keyword filters kept.
 */
package com.xh.xh_drinktea.ui;

import android.widget.CompoundButton;

class FindTeaHouseScoreFilterListener implements CompoundButton.OnCheckedChangeListener {
	final FindTeaHouseActivity activity;
	
	 FindTeaHouseScoreFilterListener(FindTeaHouseActivity activity){
		 this.activity = activity;
	 }
	
	/**
	 * Toggles score direction. The list then restarts at page 1, 15 per page, keeping the other
	 * filters.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.scoreAsc = isChecked;
		// Must run before the join so the new direction is used. Score order leads the string
		// here.
		activity.buildSortOrder();
		// For example, if scoreOrder is "b" and buildSortOrder leaves sortOrder as "a", the
		// request gets "b,a". This is the reverse of the comment switch's join.
		activity.sortOrder = activity.scoreOrder + "," + activity.sortOrder;//拼接排序字符串
		activity.pageIndex = 1;
		activity.houseList.clear();
		activity.refreshLayout.setRefreshing(true);
		activity.loadHouses(activity.districtId,activity.cityId,activity.circleId,activity.minPrice,activity.maxPrice,activity.sortOrder,activity.keyword,15,activity.pageIndex);
	}
}
