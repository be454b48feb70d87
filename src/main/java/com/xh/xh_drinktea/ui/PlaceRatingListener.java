/*
 * Mirrors this rating bar into scoreHj as text and shows it in labelHj, so a rating of 4.0 shows
 * as 4.0分.
 */
package com.xh.xh_drinktea.ui;

import android.widget.RatingBar;

class PlaceRatingListener implements RatingBar.OnRatingBarChangeListener {

	final CommentTeaHouseActivity activity;

	PlaceRatingListener(CommentTeaHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.scoreHj = rating + "";
		activity.labelHj.setText(rating + "分");
	}

}
