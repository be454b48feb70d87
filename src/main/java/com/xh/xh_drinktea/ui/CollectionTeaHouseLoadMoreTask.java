/*
 * Advances pageIndex before calling loadCollections, so the request goes out for the following
 * page.
 */
package com.xh.xh_drinktea.ui;

class CollectionTeaHouseLoadMoreTask implements Runnable {

    final CollectionTeaHouseActivity activity;

    CollectionTeaHouseLoadMoreTask(CollectionTeaHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex++;
        activity.loadCollections(15, activity.pageIndex);
    }
}
