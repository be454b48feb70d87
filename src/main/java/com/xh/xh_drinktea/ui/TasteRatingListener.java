/*
 * Mirrors the taste rating bar into CommentTeaHouseActivity. A rating of 3.5 stores scoreKw "3.5"
 * and the label "3.5分"; whole ratings keep a decimal, as in "4.0".
 */
package com.xh.xh_drinktea.ui;

import android.widget.RatingBar;

class TasteRatingListener implements RatingBar.OnRatingBarChangeListener {

	final CommentTeaHouseActivity activity;

	TasteRatingListener(CommentTeaHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.scoreKw = rating + "";
		activity.labelKw.setText(rating + "分");
	}

}
