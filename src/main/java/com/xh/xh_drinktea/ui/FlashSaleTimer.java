/*
 * Counts down on the flash-sale detail screen: each tick writes the formatted remaining time into
 * statusText, and when the time runs out the status text changes and actionButton is enabled.
 */
package com.xh.xh_drinktea.ui;

import android.os.CountDownTimer;

import com.xh.xh_drinktea.util.TimeUtils;

/**
 * 抢购倒计时器
 */
public class FlashSaleTimer extends CountDownTimer {
	final RobTeaDetailActivity activity;

	public FlashSaleTimer(RobTeaDetailActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.statusText.setText(TimeUtils.formatDuration(millisUntilFinished));
	}

	@Override
	public void onFinish() {
		activity.statusText.setText("火热抢购中...");
		activity.actionButton.setEnabled(true);
	}
}
