/*
 * Relays a tea row click to FavorableTeaAdapter.clickListener with the position fixed at creation;
 * with no listener set, the click is ignored.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

class FavorableClickListener implements View.OnClickListener {

    final FavorableTeaAdapter adapter;
    private final int position;

    FavorableClickListener(FavorableTeaAdapter adapter, int position) {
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
