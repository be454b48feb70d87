/*
 * Callback for a tap on a drink row, given the row view and its list position.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

/**
 * Receives the clicked row container and its position in the list.
 */
public interface OnDrinkItemClickListener {

    void onItemClick(View view, int position);
}
