/*
 * Receives the result of an order delete or confirm request for one list position and reports
 * success back through the adapter's order action listener.
 */
package com.xh.xh_drinktea.adapter;

import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

class DeleteOrderCallback implements ApiCallback {
	final OrderAdapter adapter;
	private final int position;

	DeleteOrderCallback(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onResult(int status, String msg) {
		adapter.showToast(msg);
		// The server message is shown whatever the status; only status 1 notifies the listener,
		// which must have been set by then since it is called without a null check.
		if (status == 1) {
			adapter.orderActionListener.onAction(adapter.orderStatus,position);
		}
	}

	@Override
	public void onResultWithData(int status, String msg, JSONObject data) {
		
	}

}
