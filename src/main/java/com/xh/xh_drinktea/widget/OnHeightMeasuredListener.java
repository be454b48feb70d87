package com.xh.xh_drinktea.widget;

public interface OnHeightMeasuredListener {
	/**
	 * Reports a selected position to whoever registered the listener.
	 */
	void onHeightMeasured(int dayOfYear);
}
