/*
 * Holds the cached views of one order row. The OrderAdapter reference is fixed at construction,
 * and the view fields are package-visible so code in this package can fill and read them.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class OrderViewHolder {
	final OrderAdapter adapter;

	public OrderViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;// 商品图片
	TextView name;// 商品名称
	TextView description;// 商品描述
	TextView price;// 单价
	TextView count;// 数量
	TextView orderNum;// 订单号
	TextView sumPrice;// 合计
	TextView totalCount;// 商品总数
	TextView actionButton;// 付款/确认收货/评价
	TextView deleteButton;// 删除
}
