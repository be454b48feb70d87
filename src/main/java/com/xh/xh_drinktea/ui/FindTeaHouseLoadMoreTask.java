/*
 * Fetches the next page of 15 tea houses with the current filters, incrementing pageIndex before
 * the request so the list callback sees the new page number.
 */
package com.xh.xh_drinktea.ui;

class FindTeaHouseLoadMoreTask implements Runnable {
	final FindTeaHouseActivity activity;
	
	 FindTeaHouseLoadMoreTask(FindTeaHouseActivity activity){
		 this.activity = activity;
	 }
	
	@Override
	public void run() {
			activity.pageIndex++;
		    activity.loadHouses(activity.districtId,activity.cityId,activity.circleId,activity.minPrice,activity.maxPrice,activity.sortOrder,activity.keyword,15,activity.pageIndex);
		}
}
