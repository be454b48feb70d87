/*
 * Handles a tap in the district list: the first row ends the selection with no district, while any
 * other row becomes the selected district and requests its circles, keeping the popup open.
 */
package com.xh.xh_drinktea.widget;

import android.view.View;
import android.widget.AdapterView;

import com.xh.xh_drinktea.modle.DistrictModle;

/** 选择区域或者所有区域。 */
class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	final DistrictCirclePopup	popup;

	DistrictItemClickListener(DistrictCirclePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the all-districts entry that DistrictListCallback inserts.
		if (position == 0) {
			popup.onCircleSelected("区域", "", "", 0, 0);
			popup.dismiss();
		} else {
			popup.selectedDistrictIndex = position;
			popup.districtAdapter.selectPosition(position);
			DistrictModle modle = popup.districtAdapter.getItem(position);
			popup.districtName = modle.getDistrict_name();
			popup.districtId = modle.getId();
			popup.loadCircles(popup.districtId);
		}
	}
}
