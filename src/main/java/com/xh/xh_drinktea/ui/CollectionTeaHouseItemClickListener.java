/*
 * Turns a click on a collected tea house row into a cancel request: it reads the house id from the
 * adapter at that position, turns on the refresh spinner, and passes the id and the position to
 * the activity's cancelCollection.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.adapter.OnHouseClickListener;
import com.xh.xh_drinktea.modle.FindTeaHouseModle;

class CollectionTeaHouseItemClickListener implements OnHouseClickListener {

    final CollectionTeaHouseActivity activity;

    CollectionTeaHouseItemClickListener(CollectionTeaHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        FindTeaHouseModle modle = activity.houseAdapter.getItem(position);
        String houseId = modle.getId();

        activity.refreshLayout.setRefreshing(true);
        activity.cancelCollection(houseId, position);
    }
}
