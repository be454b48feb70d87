/*
 * Holds the views of one room row, including the book button, found once at inflation and reused
 * whenever RoomAdapter rebinds a recycled view.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RoomViewHolder {

    final RoomAdapter adapter;
    RelativeLayout container;
    ImageView logo;
    TextView name;
    TextView description;
    TextView originalPrice;
    TextView price;
    Button bookButton;

    public RoomViewHolder(RoomAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
