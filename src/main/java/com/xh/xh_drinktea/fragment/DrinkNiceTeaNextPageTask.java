/*
 * Bottom-pull task: moves the fragment's page counter forward by one and requests that page of
 * fifteen rows.
 */
package com.xh.xh_drinktea.fragment;

class DrinkNiceTeaNextPageTask implements Runnable{
	final DrinkNiceTeaFragment fragment;
	DrinkNiceTeaNextPageTask(final DrinkNiceTeaFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.page = fragment.page + 1;
		fragment.requestDrinkNiceTeas(15, fragment.page);
	}
	
}
