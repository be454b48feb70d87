package com.xh.xh_drinktea.widget;

import android.view.View;

/**
 * Supplies an anchor view and binds a given view for an index.
 */
public  interface PositionedViewProvider {
	 View getAnchorView();

	 void bindView(View priceSelectView, int index);
}
