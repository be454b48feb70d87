/*
 * Keeps a tea-culture web view scrollable inside the adapter's outer scroll view.
 */
package com.xh.xh_drinktea.adapter;

import android.view.MotionEvent;
import android.view.View;

class ScrollViewTouchListener implements View.OnTouchListener {
	final TeaCultureAdapter adapter;

	ScrollViewTouchListener(TeaCultureAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While a touch is in progress the scroll view is told not to take the events, and on
		// release it may intercept again; returning false still lets the web view handle the touch
		// itself.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.scrollView.requestDisallowInterceptTouchEvent(false);
		} else {
			adapter.scrollView.requestDisallowInterceptTouchEvent(true);

		}
		return false;
	}

}
