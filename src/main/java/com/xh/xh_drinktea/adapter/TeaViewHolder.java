/*
 * Caches the views of one tea listing row, filled by TeaAdapter at inflation and read back from
 * the row's tag when the view is reused.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class TeaViewHolder {
	final TeaAdapter adapter;

	public TeaViewHolder(TeaAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;// 商品logo
	TextView name;// 商品名称
	TextView description;// 简介
	TextView originalPrice;// 原价
	TextView price;// 现价
	Button buyButton;
}
