/*
 * Result callback for NewsReadAdapter's mark-as-read request. Both methods are empty, so any
 * reply, success or error, is ignored.
 */
package com.xh.xh_drinktea.adapter;

import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class MarkReadCallback implements ApiCallback{

    final NewsReadAdapter adapter;

    MarkReadCallback(NewsReadAdapter newsReadAdapter) {
        this.adapter = newsReadAdapter;
    }

    @Override
	public void onResult(int code, String msg) {

	}

    @Override
	public void onResultWithData(int code, String msg, JSONObject data) {

	}
}
