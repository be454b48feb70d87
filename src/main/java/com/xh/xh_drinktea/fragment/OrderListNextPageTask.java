/*
 * Bottom-pull task: advances page by one and requests it. OrderListResponseHandler steps page back
 * if that page comes back empty or fails.
 */
package com.xh.xh_drinktea.fragment;

class OrderListNextPageTask implements Runnable{
	final OrderListFragment fragment;
	OrderListNextPageTask(final OrderListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.page = fragment.page + 1;
		fragment.requestOrders(15, fragment.page);
	}
	
}
