/*
 * Click handler for the delete button of a completed order row; it hands the row's order and
 * position to OrderAdapter.deleteOrder, which sends the signed delete request.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

import com.xh.xh_drinktea.modle.OrderModle;

class OrderDeleteClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final OrderModle modle;
	private final int position;

	OrderDeleteClickListener(OrderAdapter adapter, OrderModle modle, int position) {
		this.adapter = adapter;
		this.modle = modle;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		adapter.deleteOrder(modle,position);
	}

}
