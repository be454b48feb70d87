package com.xh.xh_drinktea.adapter;

import android.widget.Toast;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

/**
 * On result 1 calls clear, then loadAddressList; the returned message is toasted whatever the
 * result.
 */
class ToastResultListener implements ApiCallback {
	final AddressListAdapter page;

	ToastResultListener(AddressListAdapter addresslistadapter) {
		page = addresslistadapter;
	}

	@Override
	public void onResult(int result, String message) {
		if (result == 1) {
			page.clear();
			page.loadAddressList();
		}
		Toast.makeText(page.context, message,
				100).show();
	}

	@Override
	public void onResultWithData(int i, String s, JSONObject jsonobject) {
	}
}
