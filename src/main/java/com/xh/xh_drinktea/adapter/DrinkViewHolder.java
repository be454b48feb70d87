/*
 * Holds one drink row's views for reuse across binds: logo, title, a FlowLayout, address, price,
 * container and an extra serviceItem view, plus the owning DrinkAdapter.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.xh_drinktea_lib.client.selview.FlowLayout;

class DrinkViewHolder {

    final DrinkAdapter adapter;
    ImageView logo;
    TextView title;
    FlowLayout serviceLayout;
    TextView address;
    TextView price;
    RelativeLayout container;

    View serviceItem;

    DrinkViewHolder(DrinkAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
