/*
 * District and circle picker for the tea house search screen. The chosen ids go into the
 * activity's filter fields, and those fields feed a fresh first-page load. The sort order, price
 * range and keyword already on the activity are sent unchanged.
 */
package com.xh.xh_drinktea.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.xh.xh_drinktea.widget.DistrictCirclePopup;

class FindTeaHouseDistrictPopup extends DistrictCirclePopup {
	final FindTeaHouseActivity activity;
	

	FindTeaHouseDistrictPopup(FindTeaHouseActivity activity,Context context, String cityId,
			View moreActionAnchor, int width, RadioButton radioButton,
			int districtIndex, int circleIndex) {
		super(context, cityId, moreActionAnchor, width, radioButton,
				districtIndex, circleIndex);
		this.activity = activity;
	}

	/**
	 * Stores the chosen district and circle and relabels the district button. Then it reloads with
	 * the price, sort and keyword kept.
	 */
	@Override
	public void onCircleSelected(String circleName, String districtId,
			String circleId, int districtIndex, int circleIndex) {
		//设置按钮
		activity.selectedDistrictPos = districtIndex;
		activity.selectedCirclePos = circleIndex;
		// The button shows the circle name, not the district name. The district and circle
		// positions are stored on the activity alongside the ids.
		activity.rbDistrict.setText(circleName);
		activity.districtId = districtId;
		activity.circleId = circleId;
		// pageIndex is reset so that a later load-more continues from page 2.
		activity.pageIndex = 1;
		activity.houseList.clear();
		activity.refreshLayout.setRefreshing(true);
		// Page 1 is passed as a literal here, with a page size of 15, matching the reset
		// pageIndex.
		activity.loadHouses(activity.districtId,activity.cityId,activity.circleId,activity.minPrice,activity.maxPrice,activity.sortOrder,activity.keyword,15,1);
	}
}
