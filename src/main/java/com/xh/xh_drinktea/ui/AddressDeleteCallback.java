/*
 * Receives the server reply to an address delete that was started by a swipe on the list. It
 * settles that pending swipe through the handle, then shows the server message on the address list
 * screen.
 */
package com.xh.xh_drinktea.ui;

import org.json.JSONObject;

import com.xh.xh_drinktea_lib.client.selview.customswipelistview.SwipeActionHandle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 成功时完成滑动操作，否则撤销
 */
class AddressDeleteCallback implements ApiCallback {
	final AddressListActivity activity;
	
	/**
	 * The handle of the swipe whose removal is waiting on this request. It is completed or
	 * cancelled exactly once, in onResult.
	 */
	private final SwipeActionHandle swipeAction;
	
	AddressDeleteCallback(AddressListActivity addressListActivity, SwipeActionHandle handle) {
		activity = addressListActivity;
		swipeAction = handle;
	}

	@Override
	public void onResult(int code, String message) {
		// Code 1 completes the pending swipe action, and anything else rolls it back. The message
		// is shown either way.
		if (code == 1) {
			swipeAction.complete();
		} else {
			swipeAction.cancel();
		}
		
		activity.showToast(message);
	}

	@Override
	public void onResultWithData(int code, String message, JSONObject json) {
	}
}
