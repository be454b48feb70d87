/*
 * Keeps the price rating from the comment screen's rating bar as text and shows it in the matching
 * label.
 */
package com.xh.xh_drinktea.ui;

import android.widget.RatingBar;

class PriceRatingListener implements RatingBar.OnRatingBarChangeListener {

	final CommentTeaHouseActivity activity;

	PriceRatingListener(CommentTeaHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// For example, a rating of 3.5 is stored as "3.5" and shown as "3.5分". fromUser is not
		// checked, so changes made in code also update both.
		activity.scoreJg = rating + "";
		activity.labelJg.setText(rating + "分");
	}

}
