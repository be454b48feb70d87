/*
 * Copies each change of this rating bar into scoreTea as text and shows it in labelScore with a 分
 * suffix, so 3.5 becomes "3.5" and "3.5分".
 */
package com.xh.xh_drinktea.ui;

import android.widget.RatingBar;

class OverallRatingListener implements RatingBar.OnRatingBarChangeListener {

	final CommentTeaHouseActivity activity;

	OverallRatingListener(CommentTeaHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.scoreTea = rating + "";
		activity.labelScore.setText(rating + "分");
	}
}
