/*
 * Turns a tapped preset range into min and max strings for the popup's subscriber, then closes the
 * popup.
 */
package com.xh.xh_drinktea.widget;

import android.view.View;
import android.widget.AdapterView;

class PriceItemClickListener implements AdapterView.OnItemClickListener {
	final PricePopup	owner;

	PriceItemClickListener(PricePopup pricePopup) {
		owner = pricePopup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String price = owner.priceAdapter.getItem(position);
		// A row with no dash, the all-prices entry, reports two empty strings; "201- " splits into
		// "201" and a blank that trims to an empty max.
		if (price.contains("-")) {
			String[] minMax = price.split("-");
			owner.onPriceSelected(minMax[0].trim(), minMax[1].trim());
		} else {
			owner.onPriceSelected("", "");
		}
		owner.dismiss();
	}
}
