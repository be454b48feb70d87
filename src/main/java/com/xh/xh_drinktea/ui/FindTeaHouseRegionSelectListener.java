package com.xh.xh_drinktea.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.xh.xh_drinktea.widget.DistrictCirclePopup;

class FindTeaHouseRegionSelectListener extends DistrictCirclePopup {
	final FindTeaHouseActivity activity;
	

	FindTeaHouseRegionSelectListener(FindTeaHouseActivity activity,Context context, String cityId,
			View moreActionAnchor, int width, RadioButton radioButton,
			int requestType, int districtPos) {
		super(context, cityId, moreActionAnchor, width, radioButton,
				requestType, districtPos);
		this.activity = activity;
	}

	/**
	 * Stores the chosen district and circle and relabels the district button. Then it reloads with
	 * the price, sort and keyword kept.
	 */
	@Override
	public void onCircleSelected(String district, String districtId,
			String circleId, int pos, int city) {
		//设置按钮
		activity.selectedDistrictPos = pos;
		activity.selectedPricePos = city;
		activity.rbDistrict.setText(district);
		activity.districtId = districtId;
		activity.circleId = circleId;
		// pageIndex is reset so that a later load-more continues from page 2.
		activity.pageIndex = 1;
		activity.houseList.clear();
		activity.refreshLayout.setRefreshing(true);
		activity.loadHouses(activity.districtId,activity.cityId,activity.circleId,activity.minPrice,activity.maxPrice,activity.sortOrder,activity.keyword,15,1);
	}
}
