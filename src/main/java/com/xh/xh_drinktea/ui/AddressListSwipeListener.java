package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea_lib.client.selview.customswipelistview.SwipeActionItem;
import com.xh.xh_drinktea_lib.client.selview.customswipelistview.SwipeActionListener;

class AddressListSwipeListener implements SwipeActionListener {
	final AddressListActivity activity;
	
	AddressListSwipeListener(AddressListActivity activity){
		  this.activity = activity;
		 }
	
	/**
	 * A landscape swipe deletes the address. Any other swipe returns the row to its resting state.
	 */
	@Override
	public void onSwipeAction(boolean landscape, SwipeActionItem item) {
		if(landscape){
			activity.deleteAddress(item);//删除地址
		}else{//还原条目
			item.reset();
		}
	}

}
