/*
 * Caches the child views of one DrinkNiceTeaAdapter row, stored as the row's tag, so getView can
 * skip repeated findViewById calls.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.xh_drinktea_lib.client.selview.FlowLayout;

class DrinkNiceTeaViewHolder {
    final DrinkNiceTeaAdapter adapter;

    DrinkNiceTeaViewHolder(DrinkNiceTeaAdapter drinkNiceTeaAdapter) {
        this.adapter = drinkNiceTeaAdapter;
    }

    ImageView image;
    TextView title;
    TextView address;
    TextView price;
    RelativeLayout container;
    FlowLayout serviceFlow;
    /**
     * Temporary reference to the most recently inflated service tag while a row is being bound.
     */
    View serviceView;
}
