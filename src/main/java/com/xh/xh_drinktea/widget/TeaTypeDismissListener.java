/*
 * Unchecks the tea-type popup's anchor radio button each time its popup window is dismissed.
 */
package com.xh.xh_drinktea.widget;

import android.widget.PopupWindow;

class TeaTypeDismissListener implements PopupWindow.OnDismissListener {
	final TeaTypePopup	owner;

	TeaTypeDismissListener(TeaTypePopup teaTypePopup) {
		owner = teaTypePopup;
	}

	@Override
	public void onDismiss() {
		owner.anchorRadio.setChecked(false);
	}
}
