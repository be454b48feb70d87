/*
 * Binds tea house entries into list rows showing a logo, name, star rating, price per person,
 * address, comment count and distance. Rows reuse a FindTeaHouseViewHolder kept as the view tag.
 * On every bind, the distance is computed with DistanceUtil between the coordinates stored in
 * AppSettings and the house's own coordinates.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.FindTeaHouseModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea.util.TimeUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

import java.util.List;

public class FindTeaHouseAdapter extends BaseListAdapter<FindTeaHouseModle> {

    public FindTeaHouseAdapter(Context context, List<FindTeaHouseModle> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindTeaHouseViewHolder holder = null;
        if (convertView == null) {
            holder = new FindTeaHouseViewHolder(this);
            convertView = inflateItem(R.layout.activity_find_tea_house_item, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.find_tea_house_item_logo);
            holder.name = (TextView) convertView.findViewById(R.id.find_tea_house_item_name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.find_tea_house_item_rating_bar);
            holder.distance = (TextView) convertView.findViewById(R.id.find_tea_house_item_distance);
            holder.address = (TextView) convertView.findViewById(R.id.find_tea_house_item_address);
            holder.commentCount = (TextView) convertView.findViewById(R.id.find_tea_house_item_comment_count);
            holder.price = (TextView) convertView.findViewById(R.id.find_tea_house_item_price);
            convertView.setTag(holder);
        } else {
            holder = (FindTeaHouseViewHolder) convertView.getTag();
        }
        FindTeaHouseModle findTeaHouseModle = getItem(position);
        ImageLoaderUtils.displayImage(context, holder.logo, findTeaHouseModle.getLogo(), R.color.color_999999);

        holder.name.setText(findTeaHouseModle.getName());
        // The score string is parsed on every bind. A non-numeric score throws
        // NumberFormatException and a null one throws NullPointerException, either of which stops
        // getView.
        holder.ratingBar.setRating(Float.parseFloat(findTeaHouseModle.getScore()));
        holder.price.setText(findTeaHouseModle.getAverage_price() + "￥/人");
        holder.address.setText(findTeaHouseModle.getAddress());
        // For example, a comment count of 12 displays as "12评论".
        holder.commentCount.setText(findTeaHouseModle.getComment_count() + "评论");

        // The stored location counts as known if either coordinate is above zero. When both are
        // zero or negative, the row shows "0km".
        if (AppSettings.getLatitude() > 0 || AppSettings.getLongitude() > 0) {
            LatLng startLatLng = new LatLng(AppSettings.getLatitude(), AppSettings.getLongitude());
            // The house coordinates are strings parsed with Float.valueOf, and they fail in the
            // same way as the score when they are not numbers.
            LatLng endLatLng = new LatLng(Float.valueOf(findTeaHouseModle.getLatitude()), Float.valueOf(findTeaHouseModle.getLongitude()));
            // DistanceUtil.getDistance returns metres, which are passed through
            // TimeUtils.roundToKilometres and shown with "km" appended.
            holder.distance.setText(TimeUtils.roundToKilometres(DistanceUtil.getDistance(startLatLng, endLatLng)) + "km");
        } else {
            holder.distance.setText("0km");
        }
        return convertView;
    }
}
