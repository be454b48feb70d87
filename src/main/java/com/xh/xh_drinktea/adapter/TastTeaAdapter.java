/*
 * Binds tea product cards with image, rating, sales, description, origin and old and new prices
 * per gram. Each card's container is sized to a width set by the list's owner, and card clicks go
 * through TastTeaClickListener to an optional ItemClickListener. setItemWidth should be called
 * before the list is drawn, while the click listener may be set at any time because it is read
 * only when a click happens.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.TastTeaModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

/**
 * @Description: 品茗品茗适配器
 */
public class TastTeaAdapter extends BaseListAdapter<TastTeaModle> {
	/**
	 * Stays 0 until setItemWidth is called, which gives every container a width of 0.
	 */
	private int itemWidth = 0;// item的宽度
	ItemClickListener onItemClickListener = null;

	public TastTeaAdapter(Context context, List<TastTeaModle> mList) {
		super(context, mList);
	}

	/**
	 * Only affects rows bound after the call; rows already drawn keep their width until rebound.
	 */
	public void setItemWidth(int width) {
		this.itemWidth = width;
	}

	public void setOnItemClickListener(ItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TastTeaViewHolder holder;
		if (null == convertView) {
			holder = new TastTeaViewHolder(this);
			convertView = inflateItem(R.layout.list_tast_tea_item, null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.item_tast_tea_logo_iv);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.item_tast_tea_ratingbar);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_tast_tea_name_tv);
			holder.salesCount = (TextView) convertView
					.findViewById(R.id.item_tast_tea_sales_count_tv);
			holder.description = (TextView) convertView
					.findViewById(R.id.item_tast_tea_description_tv);
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.item_tast_tea_comment_count_tv);
			holder.originPlace = (TextView) convertView
					.findViewById(R.id.item_tast_tea_origin_place_tv);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.item_tast_tea_original_price_tv);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_tast_tea_price_tv);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.item_tast_tea_container_rl);
			convertView.setTag(holder);
		} else {
			holder = (TastTeaViewHolder) convertView.getTag();
		}
		TastTeaModle modle = getItem(position);
		ImageLoaderUtils.displayImage(context, holder.logo, modle.getLogo(),
				R.color.color_999999);
		// Score text such as "3.5" becomes three and a half stars; null or non-numeric text
		// throws.
		holder.ratingBar.setRating(Float.parseFloat(modle.getScore()));
		holder.name.setText(modle.getName());
		holder.salesCount.setText(modle.getSales_count());
		// Four leading spaces indent the first line of the description.
		holder.description.setText("    " + modle.getDescription());
		holder.commentCount.setText(modle.getComment_count() + "评价");
		holder.originPlace.setText(modle.getOriginal_place());

		// 加入中划线
		holder.originalPrice.getPaint().setFlags(
				Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		// setFlags above replaces the paint's flags with anti-aliasing plus strike-through, so the
		// old price is drawn crossed out, as in "12元/g".
		holder.originalPrice.setText(modle.getOriginal_price() + "元/g");
		holder.price.setText(modle.getPrice() + "元/g");
		// LinearLayout params mean the container's parent is a LinearLayout; the width is
		// itemWidth and the height fills the parent.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.container.setLayoutParams(params);
		// A new listener per bind captures the current position, so a recycled row reports the
		// item it now shows.
		holder.container.setOnClickListener(new TastTeaClickListener(this,
				position));
		return convertView;
	}

}
