/*
 * Price popup for TastTeaActivity. A chosen range is stored on the activity and shown on the price
 * radio button. It then triggers a fresh load from page 1 with the other filters kept.
 */
package com.xh.xh_drinktea.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.xh.xh_drinktea.widget.PricePopup;

/**
 * 价格选择
 */
class TastTeaPricePopup extends PricePopup{
	final TastTeaActivity activity;

	TastTeaPricePopup(TastTeaActivity teaActivity,
			Context context, RadioButton priceRadio, View dropdown) {
		super(context, priceRadio, dropdown);
		activity = teaActivity;
	}

	@Override
	public void onPriceSelected(String minPrice,
			String maxPrice) {
		// The activity fields are set first because the label code and loadTeas both read them
		// back from there.
		activity.minPrice = minPrice;
		activity.maxPrice = maxPrice;
		// Label rules: both empty shows the default label. Only max empty with min 50 shows
		// "50以上". Otherwise min 100 and max 200 show "100-200".
		if (TextUtils.isEmpty(activity.minPrice) && TextUtils.isEmpty(activity.maxPrice)) {
			activity.priceRadio.setText("价格");
		} else if (TextUtils.isEmpty(activity.maxPrice)) {
			activity.priceRadio.setText(activity.minPrice + "以上");
		} else {
			// This branch also takes an empty min with a set max: for example, min empty and max
			// 200 shows "-200".
			activity.priceRadio.setText(activity.minPrice + "-" + activity.maxPrice);
		}
		
		// Any price choice restarts at page 1 with 15 items and clears the current results.
		activity.pageIndex = 1;
		activity.teas.clear();
		activity.refreshLayout.setRefreshing(true);
		activity.loadTeas(activity.minPrice, activity.maxPrice, activity.teaType, activity.orderBy, activity.keyword, 
				15, activity.pageIndex);
	}
}
