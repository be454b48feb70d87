/*
 * Loads the next page of 15 activities, incrementing pageIndex before the request.
 */
package com.xh.xh_drinktea.ui;

class JoinPlayLoadMoreTask implements Runnable {
	final JoinPlayActivity activity;
	
	JoinPlayLoadMoreTask(JoinPlayActivity activity){
		  this.activity = activity;
		 }
	
	@Override
	public void run() {
			activity.pageIndex++;
		    activity.loadActivities(15,activity.pageIndex);
		}
}
