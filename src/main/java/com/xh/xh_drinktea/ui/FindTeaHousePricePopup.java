/*
 * Price range picker for the tea house search screen. It stores the min and max on the activity,
 * relabels the price button, and reloads the first page with the other filters kept.
 */
package com.xh.xh_drinktea.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.xh.xh_drinktea.widget.PricePopup;

class FindTeaHousePricePopup extends PricePopup {
	final FindTeaHouseActivity activity;
	
	 FindTeaHousePricePopup(FindTeaHouseActivity activity,Context context,
			RadioButton radioButton, View moreActionAnchor){
		super(context,radioButton,moreActionAnchor);
		this.activity = activity;
	}

	/**
	 * Labels the price button: both empty shows 价格, and an empty max shows "min以上", e.g. 100以上.
	 * Otherwise it shows "min-max", e.g. 100-200, and an empty min gives "-200".
	 */
	@Override
	public void onPriceSelected(String min, String max) {
		// These are stored before the label and the reload, so loadHouses sends them. An empty
		// value is passed to it unchanged.
		activity.minPrice = min;
		activity.maxPrice = max;
		if(TextUtils.isEmpty(min) && TextUtils.isEmpty(max)){//全部
			activity.rbPrice.setText("价格");
		}else{
			if(TextUtils.isEmpty(max)){
				activity.rbPrice.setText(min + "以上");
			}else{
				// These activity fields were just set from min and max, so this label is built
				// from the same values.
				activity.rbPrice.setText(activity.minPrice  + "-"+ activity.maxPrice);
			}
		}
		// Every price change restarts at page 1 with an empty list.
		activity.pageIndex = 1;
		activity.houseList.clear();
		activity.refreshLayout.setRefreshing(true);
		activity.loadHouses(activity.districtId,activity.cityId,activity.circleId,activity.minPrice,activity.maxPrice,activity.sortOrder,activity.keyword,15,1);
	}
}
