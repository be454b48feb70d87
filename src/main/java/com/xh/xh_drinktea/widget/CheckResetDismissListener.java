/*
 * Unchecks the district popup's anchor radio button each time its popup window is dismissed,
 * whatever caused the dismissal.
 */
package com.xh.xh_drinktea.widget;

import android.widget.PopupWindow;

class CheckResetDismissListener implements PopupWindow.OnDismissListener {
	final DistrictCirclePopup	popup;

	CheckResetDismissListener(DistrictCirclePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		popup.anchorRadio.setChecked(false);
	}
}
