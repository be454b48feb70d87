/*
 * Checks the two typed prices, passes them to the popup's subscriber, and closes the popup.
 */
package com.xh.xh_drinktea.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class PriceConfirmClickListener implements View.OnClickListener {
	final PricePopup	owner;

	PriceConfirmClickListener(PricePopup pricePopup) {
		owner = pricePopup;
	}

	@Override
	public void onClick(View v) {
		String minPrice = owner.minPriceInput.getText().toString().trim();
		String maxPrice = owner.maxPriceInput.getText().toString().trim();
		// If either field is empty, the tap does nothing and the popup stays open.
		if (TextUtils.isEmpty(minPrice))
			return;
		if (TextUtils.isEmpty(maxPrice))
			return;
		// The values are parsed only for this comparison and are passed on as the trimmed strings;
		// 50 and 20 show the warning, while 20 and 50 go through.
		if (Integer.parseInt(maxPrice) < Integer.parseInt(minPrice)) {
			Toast.makeText(owner.context, "右边的价格要比左边的大", 100).show();
			return;
		}
		owner.onPriceSelected(minPrice, maxPrice);
		owner.dismiss();
	}
}
