/*
 * Holds the views of one favorable tea row, found once at inflation: image, rating bar, text
 * fields for name, counts, description, origin and prices, and the clickable container.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FavorableViewHolder {

    final FavorableTeaAdapter adapter;
    ImageView logo;
    RatingBar ratingBar;
    TextView name;
    TextView salesCount;
    TextView description;
    TextView commentCount;
    TextView originalPlace;
    TextView originalPrice;
    TextView price;
    RelativeLayout container;

    public FavorableViewHolder(FavorableTeaAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
