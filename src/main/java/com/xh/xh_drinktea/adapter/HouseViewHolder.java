/*
 * Caches the views of one house row found at inflation, so HouseAdapter can rebind recycled rows
 * without calling findViewById again.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HouseViewHolder {

    final HouseAdapter adapter;
    ImageView logo;
    TextView name;
    RatingBar ratingBar;
    TextView address;
    TextView addressText;
    TextView commentCount;
    TextView averagePrice;
    RelativeLayout container;

    public HouseViewHolder(HouseAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
