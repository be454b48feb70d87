/*
 * Binds DrinkNiceTeaModle items to list rows. getView inflates a row once, caches its child views
 * in a DrinkViewHolder kept as the view tag, and rebinds recycled rows from the item at the given
 * position. Each bind loads the restaurant's first image and fills the title, address and price
 * text. It then rebuilds the service marks inside a FlowLayout and attaches a new
 * DrinkClickListener that carries this adapter and the position. The width field is the only
 * adapter state read during binding.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.DrinkNiceTeaModle;
import com.xh.xh_drinktea.modle.ServiceModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;
import com.xh.xh_drinktea_lib.client.selview.FlowLayout;

import java.util.List;

/**
 * Rows for drink-tea items showing the restaurant's first image, address, average price and
 * service marks.
 */
public class DrinkAdapter extends BaseListAdapter<DrinkNiceTeaModle> {

    /**
     * Layout width given to every row's container on each bind; the container's height always
     * matches its parent.
     */
    private int width = 0;

    /**
     * Package-visible and null by default; while it is null, row clicks do nothing.
     */
    OnDrinkItemClickListener clickListener = null;

    /**
     * The list goes to BaseListAdapter, and getItem reads rows from it by position.
     */
    public DrinkAdapter(Context context, List<DrinkNiceTeaModle> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrinkViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new DrinkViewHolder(this);
            convertView = inflateItem(R.layout.adapter_drink, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.drink_logo);
            holder.title = (TextView) convertView.findViewById(R.id.drink_title);
            holder.serviceLayout = (FlowLayout) convertView.findViewById(R.id.drink_service_layout);
            holder.address = (TextView) convertView.findViewById(R.id.drink_address);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.adapter_container);
            convertView.setTag(holder);
        } else {
            // Views reaching this branch were created by the branch above, which always sets a
            // DrinkViewHolder as the tag.
            holder = (DrinkViewHolder) convertView.getTag();
        }

        DrinkNiceTeaModle modle = getItem(position);
        // getRestaurant and its image list must be non-null; an empty list clears the logo.
        if (modle.getRestaurant().getImage_list().size() > 0) {
            ImageLoaderUtils.displayImage(context, holder.logo, modle.getRestaurant().getImage_list().get(0), R.color.backgroud_logo);
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the previous item's
            // image.
            ImageLoaderUtils.clearImage(context, holder.logo);
        }
        holder.title.setText(modle.getTitle());
        // The address is shown with the "地址:" prefix.
        holder.address.setText("地址:" + modle.getRestaurant().getAddress());
        // Shows the price per person, e.g. 45 becomes "45￥/人".
        holder.price.setText(modle.getRestaurant().getAverage_price() + "￥/人");

        // The service list must be non-null, because size() is called on it.
        List<ServiceModle> serviceList = modle.getRestaurant().getService_list();
        // A recycled row still holds the marks of its previous item
        holder.serviceLayout.removeAllViews();
        // An empty list leaves the layout empty but keeps whatever visibility the recycled row
        // last had.
        if (serviceList.size() > 0) {
            // Made visible whenever the list is non-empty; an empty list adds no marks.
            holder.serviceLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < serviceList.size(); i++) {
                // Each mark gets its own view. Inflating with a null parent drops the layout
                // params of the item's root element.
                holder.serviceItem = LayoutInflater.from(context).inflate(R.layout.view_service_mark_item, null);
                // Every mark uses the orange point and hides its subsidy text.
                holder.serviceItem.findViewById(R.id.point).setBackgroundResource(R.drawable.point_orange);
                ((TextView) holder.serviceItem.findViewById(R.id.service_name)).setText(serviceList.get(i).getName());
                ((TextView) holder.serviceItem.findViewById(R.id.subsidy)).setVisibility(View.GONE);
                // One child is added per service, in list order.
                holder.serviceLayout.addView(holder.serviceItem);
            }
        }
        // A new params object on every bind replaces whatever the inflated layout set for the
        // container.
        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.container.setLayoutParams(containerParam);
        // The position is captured at bind time; a recycled row gets a new listener carrying its
        // new position.
        holder.container.setOnClickListener(new DrinkClickListener(this, position));
        return convertView;
    }
}
