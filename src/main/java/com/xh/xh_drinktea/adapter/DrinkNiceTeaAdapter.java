/*
 * Binds tea-drinking offers into list rows showing an image, title, address, price per person, a
 * flow of service tags and a clickable container. getView reuses rows through a
 * DrinkNiceTeaViewHolder stored as the view tag. The row width comes from itemWidth, which the
 * owner sets through setItemWidth. Clicks reach the OnDrinkClickListener given to setListener
 * through a DrinkNiceTeaClickListener that carries the row position.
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

public class DrinkNiceTeaAdapter extends BaseListAdapter<DrinkNiceTeaModle> {

    /**
     * Package-private so DrinkNiceTeaClickListener can read it at click time. While it is null,
     * clicks are ignored; a listener set later also works for rows already bound.
     */
    OnDrinkClickListener listener = null;
    /**
     * Pixel width applied to every row container. It stays 0 until setItemWidth is called, and at
     * 0 the container is laid out zero pixels wide, so set it before the list is drawn.
     */
    private int itemWidth = 0;

    public DrinkNiceTeaAdapter(Context context, List<DrinkNiceTeaModle> list) {
        super(context, list);
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public void setListener(OnDrinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrinkNiceTeaViewHolder holder = null;
        // A new row inflates its layout and caches its child views in the holder; a reused row
        // takes the holder back from its tag.
        if (convertView == null) {
            holder = new DrinkNiceTeaViewHolder(this);
            convertView = inflateItem(R.layout.activity_drink_nice_tea_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.drink_nice_tea_image);
            holder.title = (TextView) convertView.findViewById(R.id.drink_nice_tea_title);
            holder.serviceFlow = (FlowLayout) convertView.findViewById(R.id.drink_nice_tea_services_flow_layout);
            holder.address = (TextView) convertView.findViewById(R.id.drink_nice_tea_address);
            holder.price = (TextView) convertView.findViewById(R.id.drink_nice_tea_price);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.drink_nice_tea_container);
            convertView.setTag(holder);
        } else {
            holder = (DrinkNiceTeaViewHolder) convertView.getTag();
        }
        DrinkNiceTeaModle drinkNiceTeaModle = getItem(position);
        // Only the first image is shown. An empty image list clears the view, so a reused row does
        // not keep the previous item's picture.
        if (drinkNiceTeaModle.getRestaurant().getImage_list().size() > 0) {
            ImageLoaderUtils.displayImage(context, holder.image, drinkNiceTeaModle.getRestaurant().getImage_list().get(0), R.color.color_999999);
        } else {
            ImageLoaderUtils.clearImage(context, holder.image);
        }
        holder.title.setText(drinkNiceTeaModle.getTitle());
        holder.address.setText("地址:" + drinkNiceTeaModle.getRestaurant().getAddress());
        // For example, an average price of 50 displays as "50￥/人".
        holder.price.setText(drinkNiceTeaModle.getRestaurant().getAverage_price() + "￥/人");

        List<ServiceModle> serviceModleList = drinkNiceTeaModle.getRestaurant().getService_list();
        // Tags are rebuilt on every bind, and removing them first keeps a reused row from stacking
        // the previous item's tags. Three services, for example, inflate and add three tag views.
        holder.serviceFlow.removeAllViews();
        if (serviceModleList.size() > 0) {
            holder.serviceFlow.setVisibility(View.VISIBLE);
            for (int i = 0; i < serviceModleList.size(); i++) {
                // serviceView only ever holds the latest inflated tag, and each tag is added to
                // the flow before the next one overwrites it.
                holder.serviceView = LayoutInflater.from(context).inflate(R.layout.my_tea_book_flow_item, null);
                holder.serviceView.findViewById(R.id.my_tea_book_flow_image).setBackgroundResource(R.drawable.tea_books_class_icon);
                TextView name = ((TextView) holder.serviceView.findViewById(R.id.my_tea_book_flow_name));
                name.setText(serviceModleList.get(i).getName());
                ((TextView) holder.serviceView.findViewById(R.id.my_tea_book_flow_count)).setVisibility(View.GONE);
                holder.serviceFlow.addView(holder.serviceView);
            }
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        holder.container.setVisibility(View.VISIBLE);
        holder.container.setLayoutParams(lp);
        // A new listener is made on each bind, so after recycling a click reports the position the
        // row currently displays.
        holder.container.setOnClickListener(new DrinkNiceTeaClickListener(this, position));
        return convertView;
    }

}
