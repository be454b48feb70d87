/*
 * Forwards a row click to the DrinkAdapter's clickListener with the position captured when this
 * listener was made; does nothing while no listener is set.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

class DrinkClickListener implements View.OnClickListener {

    final DrinkAdapter adapter;
    private final int position;

    DrinkClickListener(DrinkAdapter adapter, int position) {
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
