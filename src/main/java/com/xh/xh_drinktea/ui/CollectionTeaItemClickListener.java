/*
 * Turns a click on a collected tea row into a cancel request: it reads the tea id from the adapter
 * at that position, starts the refresh spinner, and calls cancelCollection with the id and the row
 * position.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.adapter.ItemClickListener;
import com.xh.xh_drinktea.modle.TastTeaModle;

class CollectionTeaItemClickListener implements ItemClickListener {

    final CollectionTeaActivity activity;

    CollectionTeaItemClickListener(CollectionTeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        TastTeaModle modle = activity.teaAdapter.getItem(position);
        String teaId = modle.getId();

        activity.refreshLayout.setRefreshing(true);
        activity.cancelCollection(teaId, position);
    }
}
