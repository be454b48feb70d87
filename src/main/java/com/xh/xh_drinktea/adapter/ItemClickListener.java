/*
 * Callback that receives the clicked row view and its adapter position.
 */
package com.xh.xh_drinktea.adapter;

import android.view.View;

public interface ItemClickListener {

	public void onItemClick(View view, int position);
}
