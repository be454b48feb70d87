package com.xh.xh_drinktea.widget;

/** @Description ：监听器 （功能描述）：返回的结果 */
public interface OnLetterChangedListener {
	/**
	 * Delivers the outcome to the listener as a single string.
	 */
	public void onLetterChanged(String letter);
}
