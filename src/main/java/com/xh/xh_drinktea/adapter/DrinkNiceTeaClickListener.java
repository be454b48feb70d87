package com.xh.xh_drinktea.adapter;

import android.view.View;

class DrinkNiceTeaClickListener implements View.OnClickListener {
    final DrinkNiceTeaAdapter adapter;
    private final int position;

    DrinkNiceTeaClickListener(DrinkNiceTeaAdapter drinkNiceTeaAdapter, int i) {
        this.adapter = drinkNiceTeaAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDrinkClick(v, position);
        }
    }
}
