/*
 * Binds each FavorableTeaModle to an adapter_favorable row with logo, star rating, name, sales and
 * comment counts, description, origin and both prices. Each bind gives the row's container a fixed
 * width and a new FavorableClickListener carrying the row position, which forwards taps to
 * clickListener. Row views are reused through a FavorableViewHolder in the view tag.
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
import com.xh.xh_drinktea.modle.FavorableTeaModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

public class FavorableTeaAdapter extends BaseListAdapter<FavorableTeaModle> {

    private int width = 0;

    /**
     * When null, FavorableClickListener drops row clicks.
     */
    OnViewClickListener clickListener = null;

    public FavorableTeaAdapter(Context context, List<FavorableTeaModle> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavorableViewHolder holder = null;
        if (convertView == null) {
            holder = new FavorableViewHolder(this);
            convertView = inflateItem(R.layout.adapter_favorable, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.tea_logo);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.tea_rating_bar);
            holder.name = (TextView) convertView.findViewById(R.id.tea_name);
            holder.salesCount = (TextView) convertView.findViewById(R.id.tea_sales_count);
            holder.description = (TextView) convertView.findViewById(R.id.tea_description);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tea_comment_count);
            holder.originalPlace = (TextView) convertView.findViewById(R.id.tea_original_place);

            holder.originalPrice = (TextView) convertView.findViewById(R.id.tea_original_price);
            holder.price = (TextView) convertView.findViewById(R.id.tea_price);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.tea_container);
            convertView.setTag(holder);
        } else {
            holder = (FavorableViewHolder) convertView.getTag();
        }

        FavorableTeaModle modle = getItem(position);
        ImageLoaderUtils.displayImage(context, holder.logo, modle.getLogo(),
                R.color.backgroud_logo);
        // getScore() must be a numeric string, e.g. "3.5"; null throws NullPointerException and
        // other text NumberFormatException.
        holder.ratingBar.setRating(Float.parseFloat(modle.getScore()));
        holder.name.setText(modle.getName());
        holder.salesCount.setText(modle.getSales_count());
        // Four leading spaces indent the first line of the description.
        holder.description.setText("    " + modle.getDescription());
        holder.commentCount.setText(modle.getComment_count() + "评价");
        holder.originalPlace.setText(modle.getOriginal_place());

        // setFlags replaces the paint's flags with anti-aliasing plus strike-through, so the
        // original price is drawn crossed out; it is reapplied on every bind, which also covers
        // recycled views.
        holder.originalPrice
                .getPaint()
                .setFlags(
                        Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.originalPrice.setText(modle.getOriginal_price() + "元/g");
        holder.price.setText(modle.getPrice() + "元/g");

        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.container.setLayoutParams(containerParam);
        // A new listener is made per bind so a recycled container reports its current position
        // rather than the one it was first built for.
        holder.container.setOnClickListener(new FavorableClickListener(this, position));
        return convertView;
    }
}
