/*
 * Advances pageIndex before calling loadCollections, so the request goes out for the following
 * page.
 */
package com.xh.xh_drinktea.ui;

class CollectionTeaLoadMoreTask implements Runnable {

    final CollectionTeaActivity activity;

    CollectionTeaLoadMoreTask(CollectionTeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex++;
        activity.loadCollections(15, activity.pageIndex);
    }
}
