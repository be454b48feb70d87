/*
 * Click handler that makes the address at a fixed position the default, through
 * AddressListAdapter.setDefaultAddress.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

class SetDefaultClickListener implements View.OnClickListener {
	final AddressListAdapter adapter;
	private final int position;

	SetDefaultClickListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is looked up in the current list at click time, so it must still be in
		// range then.
		adapter.setDefaultAddress(adapter.getAddressList().get(position));
	}

}
