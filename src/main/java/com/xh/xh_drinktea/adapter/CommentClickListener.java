/*
 * Opens CommentTeaHouseActivity for the tea bound to a finished-order row, passing the tea's id
 * and a fixed page value of 2 as extras, started from the order adapter's context.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Intent;
import android.view.View;

import com.xh.xh_drinktea.modle.TeaModle;
import com.xh.xh_drinktea.ui.CommentTeaHouseActivity;

class CommentClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final TeaModle modle;

	CommentClickListener(OrderAdapter adapter, TeaModle modle) {
		this.adapter = adapter;
		this.modle = modle;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				CommentTeaHouseActivity.class);
		intent.putExtra("id", modle.getId());
		intent.putExtra("page", 2);
		adapter.context.startActivity(intent);
	}

}
