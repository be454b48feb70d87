/*
 * Told, after a successful delete or confirm reply, which list status and position changed.
 */
package com.xh.xh_drinktea.adapter;

public interface OrderActionListener {

	public void onAction(int orderStatus,int position);
}
