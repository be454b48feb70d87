package com.xh.xh_drinktea.widget;

public interface OnPositionSelectedListener {
	/**
	 * Reports a selected position to whoever registered the listener.
	 */
	void onPositionSelected(int dayOfYear);
}
