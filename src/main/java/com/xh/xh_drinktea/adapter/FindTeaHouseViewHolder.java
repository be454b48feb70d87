/*
 * Caches one FindTeaHouseAdapter row's logo, text fields and rating bar, so getView can rebind a
 * reused row without looking up its views again.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class FindTeaHouseViewHolder {

    final FindTeaHouseAdapter adapter;

    public FindTeaHouseViewHolder(FindTeaHouseAdapter findTeaHouseAdapter) {
        this.adapter = findTeaHouseAdapter;
    }

    ImageView logo;
    TextView name;
    TextView price;
    TextView distance;
    TextView address;
    TextView commentCount;
    RatingBar ratingBar;
}
