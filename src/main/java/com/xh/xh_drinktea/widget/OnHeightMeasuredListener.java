/*
 * Callback interface that passes a measured height as one int.
 */
package com.xh.xh_drinktea.widget;

public interface OnHeightMeasuredListener {
	/**
	 * Reports a measured list height to whoever registered the listener.
	 */
	void onHeightMeasured(int height);
}
