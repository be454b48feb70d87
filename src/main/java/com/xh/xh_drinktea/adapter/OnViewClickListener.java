/*
 * Callback for an item click that passes the clicked view and that item's position.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

public interface OnViewClickListener {
    void onItemClick(View view, int position);
}
