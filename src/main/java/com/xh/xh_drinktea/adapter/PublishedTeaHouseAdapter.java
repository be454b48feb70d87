/*
 * Binds each published tea-house entry to a row with the publisher's logo, title, time, people
 * count and star rating. Rows are inflated once and their views cached in a
 * PublishedTeaHouseViewHolder kept as the view tag, so recycled rows skip findViewById and only
 * get their data rebound.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;
import com.xh.xh_drinktea_lib.client.selview.RoundImageView;

import java.util.List;

/**
 * @Description: 已发布茶室列表适配器
 */
public class PublishedTeaHouseAdapter extends
		BaseListAdapter<PublishedTeaHouseModle> {

	public PublishedTeaHouseAdapter(Context context,
			List<PublishedTeaHouseModle> mList) {
		super(context, mList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublishedTeaHouseViewHolder holder;
		if (null == convertView) {
			holder = new PublishedTeaHouseViewHolder(this);
			convertView = inflateItem(R.layout.list_publish_tea_house, null);
			holder.logo = (RoundImageView) convertView
					.findViewById(R.id.item_publish_tea_house_logo_riv);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_publish_tea_house_title_tv);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_publish_tea_house_time_tv);
			holder.count = (TextView) convertView
					.findViewById(R.id.item_publish_tea_house_people_count_tv);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.item_tea_house_stars_level_rb);
			convertView.setTag(holder);
		} else {
			holder = (PublishedTeaHouseViewHolder) convertView.getTag();
		}
		PublishedTeaHouseModle modle = getItem(position);
		// The logo comes from the nested user object, so an entry without a user fails here;
		// R.drawable.logo is passed to the loader alongside the URL.
		ImageLoaderUtils.displayImage(context, holder.logo, modle.getUser().getLogo(),
				R.drawable.logo);
		holder.title.setText(modle.getTitle());
		holder.time.setText(modle.getTime());
		holder.count.setText(modle.getCount() + "人");
		// Stars arrive as text: "4.5" gives four and a half stars, while null or non-numeric text
		// throws.
		holder.ratingBar.setRating(Float.parseFloat(modle.getStars_level()));
		
		return convertView;
	}

}
