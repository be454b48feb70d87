/*
 * Binds each FindTeaHouseModle to an adapter_house row with logo, name, rating, average price,
 * address and comment count. setWidth and setClickListener supply the container width and the
 * click handler; each bind applies that width to the row's container and attaches a
 * HouseClickListener carrying the row position. Row views are reused through a HouseViewHolder in
 * the view tag.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.FindTeaHouseModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

public class HouseAdapter extends BaseListAdapter<FindTeaHouseModle> {

    /**
     * Pixel width given to each row's container; it stays 0 until setWidth is called, and a change
     * takes effect only as rows are rebound.
     */
    private int width = 0;

    OnHouseClickListener clickListener = null;

    public HouseAdapter(Context context, List<FindTeaHouseModle> list) {
        super(context, list);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setClickListener(OnHouseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseViewHolder holder = null;
        if (convertView == null) {
            holder = new HouseViewHolder(this);
            convertView = inflateItem(R.layout.adapter_house, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.house_logo);
            holder.name = (TextView) convertView.findViewById(R.id.house_name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.house_rating_bar);
            holder.address = (TextView) convertView.findViewById(R.id.house_address);
            holder.addressText = (TextView) convertView.findViewById(R.id.house_address_text);
            holder.commentCount = (TextView) convertView.findViewById(R.id.house_comment_count);
            holder.averagePrice = (TextView) convertView.findViewById(R.id.house_average_price);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.adapter_container);
            convertView.setTag(holder);
        } else {
            holder = (HouseViewHolder) convertView.getTag();
        }

        final FindTeaHouseModle houseModle = getItem(position);
        ImageLoaderUtils.displayImage(context, holder.logo, houseModle.getLogo(),
                R.color.backgroud_logo);
        holder.name.setText(houseModle.getName());
        // getScore() must parse as a float; e.g. "4" sets a rating of 4, while null or non-numeric
        // text throws.
        holder.ratingBar.setRating(Float.parseFloat(houseModle.getScore()));
        holder.averagePrice.setText(houseModle.getAverage_price() + "￥/人");
        holder.addressText.setText(houseModle.getAddress());
        holder.commentCount.setText(houseModle.getComment_count() + "评论");

        // The container gets the set width and the parent's full height; e.g. after setWidth(300)
        // each container is 300 px wide.
        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.container.setLayoutParams(containerParam);
        // The listener is recreated per bind so recycled containers report their current position.
        holder.container.setOnClickListener(new HouseClickListener(this, position));
        return convertView;
    }
}
