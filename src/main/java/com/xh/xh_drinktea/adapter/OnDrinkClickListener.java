/*
 * Callback given to DrinkNiceTeaAdapter.setListener that receives row clicks with the clicked view
 * and the row position.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

public interface OnDrinkClickListener {
    void onDrinkClick(View view, int position);
}
