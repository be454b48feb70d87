/*
 * Top-pull task: resets page to 1 and clears orderList before requesting, so the rows the handler
 * appends start a fresh list.
 */
package com.xh.xh_drinktea.fragment;

class OrderListResetTask implements Runnable{
	final OrderListFragment fragment;
	OrderListResetTask(final OrderListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.page = 1;
		fragment.orderList.clear();
		fragment.requestOrders(15, fragment.page);
	}
	
}
