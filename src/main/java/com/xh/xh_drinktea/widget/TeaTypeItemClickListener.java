/*
 * Reports the tapped tea type to the popup's subscriber and closes the popup; the first row
 * reports an empty id with a placeholder label and index 0.
 */
package com.xh.xh_drinktea.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.xh.xh_drinktea.modle.TeaTypeModle;

class TeaTypeItemClickListener implements AdapterView.OnItemClickListener {
	final TeaTypePopup	owner;

	TeaTypeItemClickListener(TeaTypePopup teaTypePopup) {
		owner = teaTypePopup;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			owner.onTeaTypeSelected("", "分类", 0);
		} else {
			TeaTypeModle teaType = owner.teaTypeAdapter.getItem(position);
			// The index is the row position, the same kind of value TeaTypePopup takes as
			// selectedIndex to highlight a row.
			owner.onTeaTypeSelected(teaType.getId(), teaType.getName(), position);
		}
		owner.dismiss();
	}
}
