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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg2 == 0) {
			// "区域" with empty ids and zero indices means no district filter.
			popup.onCircleSelected("区域", "", "", 0, 0);
			popup.dismiss();
		} else {
			popup.selectedDistrictIndex = arg2;
			popup.districtAdapter.selectPosition(arg2);
			DistrictModle modle = popup.districtAdapter.getItem(arg2);
			popup.districtName = modle.getDistrict_name();
			popup.districtId = modle.getId();
			popup.loadCircles(popup.districtId);
		}
	}
}
