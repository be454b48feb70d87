/*
 * Starts over: pageIndex goes back to 1 and houseList is emptied before loadCollections asks for
 * page 1 again.
 */
package com.xh.xh_drinktea.ui;

class CollectionTeaHouseRefreshTask implements Runnable {

    final CollectionTeaHouseActivity activity;

    CollectionTeaHouseRefreshTask(CollectionTeaHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex = 1;
        activity.houseList.clear();
        activity.loadCollections(15, activity.pageIndex);
    }
}
