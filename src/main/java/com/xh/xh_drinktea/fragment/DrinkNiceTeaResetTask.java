/*
 * Top-pull task: sets page back to 1 and empties the shared row list before requesting page one,
 * so rows from earlier pages are dropped.
 */
package com.xh.xh_drinktea.fragment;

class DrinkNiceTeaResetTask implements Runnable{
	final DrinkNiceTeaFragment fragment;
	DrinkNiceTeaResetTask(final DrinkNiceTeaFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.page = 1;
		fragment.drinkNiceTeas.clear();
		fragment.requestDrinkNiceTeas(15, fragment.page);
	}
	
}
