/*
 * Row click handler created on each bind of DrinkNiceTeaAdapter. It forwards the clicked view and
 * the fixed row position to the adapter's listener, or does nothing when no listener is set.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

class DrinkNiceTeaClickListener implements View.OnClickListener {
    final DrinkNiceTeaAdapter adapter;
    private final int position;

    DrinkNiceTeaClickListener(DrinkNiceTeaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDrinkClick(v, position);
        }
    }
}
