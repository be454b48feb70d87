/*
 * Handles a tap in the circle list: it stores the tapped circle's name and id on the popup,
 * reports them with the current district and indexes, then closes the popup.
 */
package com.xh.xh_drinktea.widget;

import android.view.View;
import android.widget.AdapterView;

import com.xh.xh_drinktea.modle.CircleModle;

class CircleItemClickListener implements AdapterView.OnItemClickListener {
	final DistrictCirclePopup	popup;

	CircleItemClickListener(DistrictCirclePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CircleModle modle = popup.circleAdapter.getItem(position);
		popup.circleName = modle.getName();
		popup.circleId = modle.getId();
		// districtId is still empty here if the circles came from the initial load and no district
		// row was tapped yet.
		popup.onCircleSelected(popup.circleName, popup.districtId, popup.circleId, popup.selectedDistrictIndex, position);
		popup.dismiss();
	}
}
