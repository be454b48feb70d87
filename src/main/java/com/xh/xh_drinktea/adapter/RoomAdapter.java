/*
 * Binds each RoomModle to an adapter_room row with logo, name, description, struck-through
 * original price and current price. All rows share one phone number given at construction; each
 * row's book button gets a RoomDialListener that opens the dialer with it. Row views are reused
 * through a RoomViewHolder in the view tag.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.RoomModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

public class RoomAdapter extends BaseListAdapter<RoomModle> {

    /**
     * Read by RoomDialListener at click time; an empty or null value makes the book button do
     * nothing.
     */
    String phone;

    public RoomAdapter(Context context, List<RoomModle> list, String phone) {
        super(context, list);
        this.phone = phone;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder;
        if (convertView == null) {
            holder = new RoomViewHolder(this);
            convertView = inflateItem(R.layout.adapter_room, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.room_container);
            holder.logo = (ImageView) convertView.findViewById(R.id.room_logo);
            holder.name = (TextView) convertView.findViewById(R.id.room_name);
            holder.description = (TextView) convertView.findViewById(R.id.room_description);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.room_original_price);
            holder.price = (TextView) convertView.findViewById(R.id.room_price);
            holder.bookButton = (Button) convertView.findViewById(R.id.book_button);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }

        RoomModle room = getItem(position);

        // The container is disabled on every bind; only the book button gets a click listener
        // here.
        holder.container.setEnabled(false);
        ImageLoaderUtils.displayImage(context, holder.logo, room.getLogo(), R.color.backgroud_logo);
        holder.name.setText(room.getName());
        holder.description.setText(room.getDescription());
        // setFlags replaces the paint's flags with anti-aliasing plus strike-through and is
        // repeated per bind, so recycled rows keep the crossed-out look.
        holder.originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.originalPrice.setText(room.getOriginal_price() + "元/人");
        holder.price.setText(room.getPrice() + "元/人");
        holder.bookButton.setOnClickListener(new RoomDialListener(this));
        return convertView;
    }
}
