/*
 * Binds flash-sale rows and starts a per-row RobCountDownTimer for items whose countdown has not
 * yet passed. Each timer is stored on its row's holder, so rebinding a recycled row can cancel it
 * first and stop it writing into the wrong item.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.RobTeaModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

/**
 * @Description: 抢购列表
 */
public class RobTeaAdapter extends BaseListAdapter<RobTeaModle> {
	/**
	 * Holds only the most recently created timer; cancelling goes through the holder's own
	 * reference instead.
	 */
	private RobCountDownTimer countDownTimer;

	public RobTeaAdapter(Context context, List<RobTeaModle> mList) {
		super(context, mList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RobTeaViewHolder holder;
		if (null == convertView) {
			holder = new RobTeaViewHolder(this);
			convertView = inflateItem(R.layout.list_rob_tea_item, null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.item_rob_tea_logo_iv);
			holder.name = (TextView) convertView
					.findViewById(R.id.header_bar_title_tv);
			holder.countdown = (TextView) convertView
					.findViewById(R.id.item_rob_tea_count_time_tv);
			holder.count = (TextView) convertView
					.findViewById(R.id.item_rob_tea_data_tv);
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.item_rob_tea_comment_tv);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.item_rob_tea_star_rb);

			convertView.setTag(holder);
		} else {
			holder = (RobTeaViewHolder) convertView.getTag();
		}
		RobTeaModle modle = getItem(position);
		if (holder.timer != null) {// a reused row still runs the timer of its previous item
			holder.timer.cancel();
		}
		ImageLoaderUtils.displayImage(context, holder.logo, modle
				.getMerchandise().getLogo(), R.color.color_999999);
		holder.name.setText(modle.getMerchandise().getName());
		// A countdown containing "-" is taken as already started and shows the start-purchase
		// label without a timer.
		if (modle.getCountdown().contains("-")) {
			holder.countdown.setText("开始抢购");
		} else {
			// The countdown is in whole seconds: "90" gives 90000 ms ticking every 1000 ms, and
			// text that is not a number makes Long.valueOf throw.
			countDownTimer = new RobCountDownTimer(this,
					Long.valueOf(modle.getCountdown().trim()) * 1000,
					1000L, holder);
			countDownTimer.start();
			holder.timer = countDownTimer;
		}
		// This text goes into the same view the timer writes to, so a running timer replaces it
		// with the remaining time on its next tick.
		holder.countdown.setText(modle.getEnd_time());
		holder.count.setText(modle.getCount());
		// Score text such as "4" becomes four stars; null or non-numeric text throws.
		holder.ratingBar
				.setRating(Float.parseFloat(modle.getMerchandise().getScore()));
		holder.commentCount.setText(modle.getMerchandise().getComment_count()
				+ "评论");
		return convertView;
	}

}
