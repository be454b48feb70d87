/*
 * Starts over: pageIndex goes back to 1 and teaList is emptied before loadCollections asks for
 * page 1 again.
 */
package com.xh.xh_drinktea.ui;

class CollectionTeaRefreshTask implements Runnable {

    final CollectionTeaActivity activity;

    CollectionTeaRefreshTask(CollectionTeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex = 1;
        activity.teaList.clear();
        activity.loadCollections(15, activity.pageIndex);
    }
}
