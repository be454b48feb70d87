package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.client.selview.customswipelistview.SwipeActionItem;
import com.xh.xh_drinktea_lib.client.selview.customswipelistview.SwipeActionListener;

class AddressListSwipeListener implements SwipeActionListener {
	final AddressListActivity activity;
	
	AddressListSwipeListener(AddressListActivity activity){
		  this.activity = activity;
		 }
	
	/**
	 * A committed swipe deletes the address. An undone swipe returns the row to its resting state.
	 */
	@Override
	public void onSwipeAction(boolean commit, SwipeActionItem item) {
		if(commit){
			activity.deleteAddress(item);//删除地址
		}else{//还原条目
			item.reset();
		}
	}

}
