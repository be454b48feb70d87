/*
 * Opens the tea detail screen for the tapped row of the tea house's tea list, passing that tea's
 * id as the extra "id".
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.xh.xh_drinktea.modle.TeaModle;

class TeaHouseTeaItemClickListener implements AdapterView.OnItemClickListener {

    final TeaHouseDetailActivity activity;

    TeaHouseTeaItemClickListener(TeaHouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent's context is the activity's own activity field, not the activity object
        // itself.
        Intent intent = new Intent(activity.activity, TastTeaDetailActivity.class);
        TeaModle tmp = activity.teaAdapter.getItem(position);
        intent.putExtra("id", tmp.getId());
        activity.startActivity(intent);
    }
}
