/*
 * Mirrors this rating bar into scoreFw as text, so 2.5 becomes "2.5", and shows it in labelFw with
 * a 分 suffix.
 */
package com.xh.xh_drinktea.ui;

import android.widget.RatingBar;

class ServiceRatingListener implements RatingBar.OnRatingBarChangeListener {

	final CommentTeaHouseActivity activity;

	ServiceRatingListener(CommentTeaHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.scoreFw = rating + "";
		activity.labelFw.setText(rating + "分");
	}

}
