/*
 * Receives the tapped container and its row position from HouseClickListener.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

public interface OnHouseClickListener {

    void onItemClick(View view, int position);
}
