/*
 * Handles a row's delete click by taking the model at the clicked position from the adapter and
 * showing a toast.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.adapter.OnDrinkClickListener;
import com.xh.xh_drinktea.modle.DrinkNiceTeaModle;

class JoinPlayDeleteListener implements OnDrinkClickListener {
	
	final JoinPlayActivity activity;
	
	JoinPlayDeleteListener(JoinPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrinkClick(View view, int position) {
		// position must be a valid index into the adapter, or getItem fails.
		final DrinkNiceTeaModle model = activity.adapter
				.getItem(position);
		model.getId();
     activity.showToast("删除");
	}
}
