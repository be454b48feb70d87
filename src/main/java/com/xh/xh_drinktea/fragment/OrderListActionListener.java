/*
 * Handles row actions reported by the order adapter by editing OrderListFragment's shared
 * orderList and page directly. A deleted order is removed in place. A confirmed receipt reloads
 * page one and opens the comment screen for the order's first merchandise item.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;

import com.xh.xh_drinktea.adapter.OrderActionListener;
import com.xh.xh_drinktea.ui.CommentTeaHouseActivity;

class OrderListActionListener implements OrderActionListener{
	final OrderListFragment fragment;
	OrderListActionListener(final OrderListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onAction(int orderStatus, int position) {
		// 10: deleted from the completed list; 3: receipt confirmed on the shipping list, to be commented
		if (orderStatus == 10) {
			if (fragment.orderList.size() > 0) {
				// position indexes orderList directly because the adapter was built over that same
				// list.
				fragment.orderList.remove(position);
				fragment.refreshAdapter();
				// Removing the last row reloads page one, so the list or the empty view matches
				// the server again.
				if (fragment.orderList.size() == 0) {
					fragment.page = 1;
					fragment.orderList.clear();
					
					fragment.refreshLayout.setRefreshing(true);
					fragment.requestOrders(15, 1);
				}
			}
		}else if (orderStatus == 3) {
			// read before the list that the adapter holds is cleared
			String teaId = fragment.adapter.getItem(position).getMerchandise_list().get(0).getId();
			fragment.page = 1;
			fragment.orderList.clear();
			
			fragment.refreshLayout.setRefreshing(true);
			fragment.requestOrders(15, 1);
			
			Intent intent = new Intent(fragment.activity, CommentTeaHouseActivity.class);
			intent.putExtra("id", teaId);
			intent.putExtra("page", 2);
			fragment.startActivity(intent);
		}
	}
	
}
