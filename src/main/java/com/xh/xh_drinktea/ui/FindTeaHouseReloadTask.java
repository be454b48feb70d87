/*
 * Restarts the tea-house list at page 1 with the current filters, clearing houseList first so no
 * earlier rows remain when the new results arrive.
 */
package com.xh.xh_drinktea.ui;

class FindTeaHouseReloadTask implements Runnable {
	final FindTeaHouseActivity activity;
	
	 FindTeaHouseReloadTask(FindTeaHouseActivity activity){
		 this.activity = activity;
	 }
	
	@Override
	public void run() {
			activity.pageIndex = 1;
			activity.houseList.clear();
		    activity.loadHouses(activity.districtId,activity.cityId,activity.circleId,activity.minPrice,activity.maxPrice,activity.sortOrder,activity.keyword,15,activity.pageIndex);
		}
}
