/*
 * Forwards a card click to the adapter's ItemClickListener with the position captured at bind
 * time; nothing happens while no listener is set.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

class TastTeaClickListener implements View.OnClickListener {
	final TastTeaAdapter adapter;
	private final int position;

	TastTeaClickListener(TastTeaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.onItemClickListener != null) {
			adapter.onItemClickListener.onItemClick(v, position);
		}

	}

}
