/*
 * Holds the views of one published tea-house row; PublishedTeaHouseAdapter fills them once at
 * inflation and reads them back from the row's tag on reuse.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea_lib.client.selview.RoundImageView;

public class PublishedTeaHouseViewHolder {
	final PublishedTeaHouseAdapter adapter;

	public PublishedTeaHouseViewHolder(PublishedTeaHouseAdapter adapter) {
		this.adapter = adapter;
	}
	
	RoundImageView logo;// 头像
	TextView title;// 标题
	TextView time;// 时间
	RatingBar ratingBar;// 评分
	TextView count;// 人数
}
