/*
 * Restarts the activity list at page 1: it clears the rows, refreshes the adapter if one exists
 * yet, then requests 15 items.
 */
package com.xh.xh_drinktea.ui;

class JoinPlayReloadTask implements Runnable {
	final JoinPlayActivity activity;
	
	JoinPlayReloadTask(JoinPlayActivity activity){
		  this.activity = activity;
		 }
	
	@Override
	public void run() {
			activity.pageIndex = 1;
			activity.activityList.clear();
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		    activity.loadActivities(15,activity.pageIndex);
		}
}
