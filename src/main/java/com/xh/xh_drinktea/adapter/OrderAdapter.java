/*
 * Binds order rows, each showing the first merchandise item of an order, and picks the row's
 * action buttons from the adapter's fixed orderStatus. Button clicks reach deleteOrder through
 * OrderActionClickListener or OrderDeleteClickListener, while CommentClickListener opens the
 * comment screen. deleteOrder signs and sends the request, and DeleteOrderCallback shows the reply
 * and, on success, calls orderActionListener with orderStatus and the row position so the list's
 * owner can update it.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.OrderModle;
import com.xh.xh_drinktea.modle.TeaModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 订单列表适配器
 */
public class OrderAdapter extends BaseListAdapter<OrderModle> {

	/**
	 * One adapter serves one status list; the value is fixed at construction and decides the
	 * buttons of every row.
	 */
	int orderStatus;// 查询订单状态
	/**
	 * Must be set through setOrderActionListener before a delete or confirm reply arrives, because
	 * DeleteOrderCallback calls it directly on success.
	 */
	public OrderActionListener orderActionListener;// item点击事件接口

	public OrderAdapter(Context context, List<OrderModle> mList,
			int orderStatus) {
		super(context, mList);
		this.orderStatus = orderStatus;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (null == convertView) {
			holder = new OrderViewHolder(this);
			convertView = inflateItem(R.layout.list_order, null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.item_order_logo_iv);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_order_name_tv);
			holder.description = (TextView) convertView
					.findViewById(R.id.item_order_description_tv);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_order_price_tv);
			holder.count = (TextView) convertView
					.findViewById(R.id.item_order_count_tv);
			holder.orderNum = (TextView) convertView
					.findViewById(R.id.item_order_number_tv);
			holder.sumPrice = (TextView) convertView
					.findViewById(R.id.item_order_sum_price_tv);
			holder.totalCount = (TextView) convertView
					.findViewById(R.id.item_order_total_count_tv);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.item_order_action_tv);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.item_order_delete_tv);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// Only the first merchandise item is shown; an order whose merchandise list is empty makes
		// get(0) throw.
		final OrderModle modle = getItem(position);
		TeaModle teaModle = modle.getMerchandise_list().get(0);
		ImageLoaderUtils.displayImage(context, holder.logo, teaModle.getLogo(),
				R.color.color_999999);
		holder.orderNum.setText(modle.getOrder_num());
		holder.name.setText(teaModle.getName());
		holder.description.setText(teaModle.getDescription());
		holder.price.setText("￥" + teaModle.getPrice());
		holder.count.setText("x" + teaModle.getCount());
		holder.sumPrice.setText("￥" + modle.getSum_price());
		// The total line reuses the first item's count, so a count of 3 gives "总共3件商品".
		holder.totalCount.setText("总共" + teaModle.getCount() + "件商品");

		// Unpaid rows only get the pay label and app color; no click handler is attached in this
		// branch.
		if (orderStatus == 1) {// 未支付
			holder.actionButton
					.setText(context.getResources().getString(R.string.activity_mine_pay_for_now));
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.common_app_color));
		} else if (orderStatus == 3) {// 配送中
			holder.actionButton
					.setText(context.getResources().getString(R.string.activity_mine_affirm_receive));
			// A new listener per bind captures this row's order and position, so a recycled view
			// never acts on the item it showed before.
			holder.actionButton.setOnClickListener(new OrderActionClickListener(this,modle,position));
		} else if (orderStatus == 10) {
			holder.actionButton.setVisibility(View.VISIBLE);// a reused row may come hidden
			// TextUtils.equals is null-safe, so a missing flag leaves the comment button visible.
			if (TextUtils.equals("1", teaModle
					.getIs_tea_collection())) {
				holder.actionButton.setVisibility(View.INVISIBLE);
			}
			holder.actionButton
					.setText(context.getResources().getString(R.string.activity_mine_comment));
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.actionButton.setOnClickListener(new CommentClickListener(this, teaModle));
			holder.deleteButton.setOnClickListener(new OrderDeleteClickListener(this,modle,position));
		}
		return convertView;
	}

	/**
	 * 实现item点击事件接口
	 * 
	 * @param listener
	 */
	public void setOrderActionListener(OrderActionListener listener) {
		this.orderActionListener = listener;
	}

	/**
	 * 删除或确认订单
	 * 
	 * @param modle
	 * @param position
	 */
	void deleteOrder(OrderModle modle, final int position) {
		// The signature is the lower-case MD5 hex of timestamp, key, user id, order id and order
		// number joined by underscores; timestamp 1000, uid 7, id 42 and order N1 give the MD5 of
		// "1000_" + key + "_7_42_N1".
		long timestamp = System.currentTimeMillis();
		String key = "YOUR_SIGN_KEY";// 全局密钥
		StringBuilder sb = new StringBuilder();
		sb.append(timestamp).append("_").append(key).append("_")
				.append(AppSettings.getUserId()).append("_")
				.append(modle.getId()).append("_").append(modle.getOrder_num());
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("uid", AppSettings.getUserId());
		parameters.put("oid", modle.getId());
		parameters.put("order_num", modle.getOrder_num());
		// The server gets the same timestamp that went into the signature, so both come from the
		// single currentTimeMillis call above.
		parameters.put("timestamp", timestamp + "");
		String signature_code = Md5Utils.md5(sb.toString()).toLowerCase();// 32位小写
		parameters.put("signature_code", signature_code);
		// The callback holds the position captured at click time, not a lookup of the order, so
		// the owner's list must still match positions when the reply comes back.
		new ApiRequest(context, true, parameters,
				"http://203.0.113.10/index.php/home/api/del_order_form/", new DeleteOrderCallback(this, position));
	}

}
