/*
 * Counts down to a flash sale for one row, writing the remaining time into that row's countdown
 * view on each tick and a start-purchase label when time runs out. RobTeaAdapter cancels it before
 * the row is rebound to another item.
 */
package com.xh.xh_drinktea.adapter;

import android.os.CountDownTimer;

import com.xh.xh_drinktea.util.TimeUtils;

public class RobCountDownTimer extends CountDownTimer {
	final RobTeaAdapter adapter;
	private RobTeaViewHolder holder = null;

	public RobCountDownTimer(RobTeaAdapter adapter, long millisInFuture,
			long countDownInterval, RobTeaViewHolder holder) {
		super(millisInFuture, countDownInterval);
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onFinish() {
		holder.countdown.setText("开始抢购");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		holder.countdown.setText(TimeUtils.formatDuration(millisUntilFinished));
	}
}
