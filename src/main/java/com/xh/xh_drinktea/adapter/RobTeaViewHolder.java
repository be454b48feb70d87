/*
 * Caches the views of one flash-sale row plus the countdown timer currently writing into it, so
 * RobTeaAdapter can cancel that timer before binding another item.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class RobTeaViewHolder {
	final RobTeaAdapter adapter;

	public RobTeaViewHolder(RobTeaAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;// 商品logo
	TextView name;// 商品名称
	TextView countdown;// 距离抢购时间
	RatingBar ratingBar; // 评分
	TextView count;// 销量
	TextView commentCount;// 评论数
	RobCountDownTimer timer;// 本行的倒计时
}
