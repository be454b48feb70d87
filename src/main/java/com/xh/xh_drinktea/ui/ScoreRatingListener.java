package com.xh.xh_drinktea.ui;

import android.widget.RatingBar;

class ScoreRatingListener implements RatingBar.OnRatingBarChangeListener {

	final CommentTeaHouseActivity activity;

	ScoreRatingListener(CommentTeaHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.scoreFw = rating + "";
		activity.labelFw.setText(rating + "分");
	}

}
