/*
 * Passes a house row click to HouseAdapter.clickListener with the position captured at bind time;
 * nothing happens while no listener has been set.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

class HouseClickListener implements View.OnClickListener {

    final HouseAdapter adapter;
    private final int position;

    HouseClickListener(HouseAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, position);
        }
    }
}
