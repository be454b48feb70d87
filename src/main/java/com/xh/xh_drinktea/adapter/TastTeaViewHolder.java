/*
 * Caches the views of one tea product card, filled by TastTeaAdapter when the row is inflated and
 * read back from the row's tag on reuse.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TastTeaViewHolder {
	final TastTeaAdapter adapter;

	public TastTeaViewHolder(TastTeaAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;// 商品logo
	RatingBar ratingBar; // 评分
	TextView name;// 商品名称
	TextView salesCount;// 销量
	TextView description;// 简介
	TextView commentCount;// 评论数
	TextView originPlace;// 产地
	TextView originalPrice;// 原价
	TextView price;// 现价
	/**
	 * Gets the per-row width and a new click listener on every bind.
	 */
	RelativeLayout container;
}
