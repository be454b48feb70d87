package com.xh.xh_drinktea.widget;

import android.view.View;

/**
 * Supplies the pinned header view and binds it to a group position.
 */
public  interface PositionedViewProvider {
	 View getHeaderView();

	 void bindView(View header, int groupPosition);
}
