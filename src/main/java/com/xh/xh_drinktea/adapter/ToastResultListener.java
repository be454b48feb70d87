package com.xh.xh_drinktea.adapter;

import android.widget.Toast;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

/**
 * On result 1 calls clear, then loadAddressList; the returned message is toasted whatever the
 * result.
 */
class ToastResultListener implements ApiCallback {
	final AddressListAdapter adapter;

	ToastResultListener(AddressListAdapter addressAdapter) {
		adapter = addressAdapter;
	}

	@Override
	public void onResult(int result, String message) {
		if (result == 1) {
			adapter.clear();
			adapter.loadAddressList();
		}
		Toast.makeText(adapter.context, message,
				100).show();
	}

	@Override
	public void onResultWithData(int result, String message, JSONObject data) {
	}
}
