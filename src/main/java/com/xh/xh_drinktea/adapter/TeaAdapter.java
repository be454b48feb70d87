/*
 * Binds tea listing rows with image, name, description, a struck-through old price, a current
 * price per gram and a buy button. Views are cached in a TeaViewHolder on first inflation, and
 * each bind attaches a fresh BuyClickListener holding that row's tea, which decides between a
 * login toast and opening the order screen.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.TeaModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

/**
 * @Description: 茶叶列表
 */
public class TeaAdapter extends BaseListAdapter<TeaModle> {

	public TeaAdapter(Context context, List<TeaModle> mList) {
		super(context, mList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeaViewHolder holder;
		if (null == convertView) {
			holder = new TeaViewHolder(this);
			convertView = inflateItem(R.layout.list_teas_list, null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.item_tea_logo_iv);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_tea_name_tv);
			holder.description = (TextView) convertView
					.findViewById(R.id.item_tea_description_tv);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.item_tea_original_price_tv);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_tea_price_tv);
			holder.buyButton = (Button) convertView
					.findViewById(R.id.item_tea_buy_bt);
			convertView.setTag(holder);
		} else {
			holder = (TeaViewHolder) convertView.getTag();
		}
		TeaModle modle = getItem(position);
		ImageLoaderUtils.displayImage(context, holder.logo, modle.getLogo(),
				R.color.color_999999);
		holder.name.setText(modle.getName());
		holder.description.setText(modle.getDescription());

		// 加入中划线
		holder.originalPrice.getPaint().setFlags(
				Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		// The strike-through flag is set on every bind together with anti-aliasing, replacing any
		// other paint flags on that view.
		holder.originalPrice.setText(modle.getOriginal_price() + "元/g");
		holder.price.setText(modle.getPrice() + "元/g");
		// The background is reset on each bind so a recycled row always shows the buy drawable.
		holder.buyButton.setBackgroundResource(R.drawable.btn_short_buy);
		holder.buyButton.setOnClickListener(new BuyClickListener(this,modle));
		return convertView;
	}

}
