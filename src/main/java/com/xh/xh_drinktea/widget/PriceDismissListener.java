/*
 * Unchecks the price popup's anchor radio button each time the popup window is dismissed.
 */
package com.xh.xh_drinktea.widget;

import android.widget.PopupWindow;

class PriceDismissListener implements PopupWindow.OnDismissListener {
	final PricePopup	owner;

	PriceDismissListener(PricePopup pricePopup) {
		owner = pricePopup;
	}

	@Override
	public void onDismiss() {
		owner.anchorRadio.setChecked(false);
	}
}
