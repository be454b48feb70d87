/*
 * Handles the reply to a play submission from PublishPlayFragment. On result code 1 it opens
 * TeaPlayActivity with currentIndex 1 and resets the title, count, budget, address, rating and
 * description fields. Every reply's message is shown as a toast.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;

import com.xh.xh_drinktea.ui.TeaPlayActivity;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONObject;

class PublishCallback implements ApiCallback {

    final PublishPlayFragment fragment;

    PublishCallback(PublishPlayFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onResult(int result, String message) {
		if (result == 1) {
			Intent intent = new Intent(fragment.activity,
					TeaPlayActivity.class);
			intent.putExtra("currentIndex", 1);
			fragment.startActivity(intent);
			fragment.titleInput.setText("");
			fragment.countInput.setText("");
			fragment.budgetInput.setText("");
			fragment.addressInput.setText("");
			fragment.ratingBar.setRating(0);
			fragment.descriptionInput.setText("");
		}
		// The toast shows for both success and failure, after any navigation.
		fragment.showToast(message);
	}

	@Override
	public void onResultWithData(int result, String message, JSONObject data) {
		fragment.showToast(message);
	}
}
